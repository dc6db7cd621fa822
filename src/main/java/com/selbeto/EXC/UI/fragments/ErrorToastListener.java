package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

/**
 * Reports a currency-fetch error but still continues with fetchPurposes so loading goes on.
 */
class ErrorToastListener implements c.a.a.t.a_2 {
    final ChartFragment owner;

    ErrorToastListener(ChartFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void a(c.a.a.y error) {
        Toast.makeText(this.owner.i(), error.getMessage() + "حدث خطأ أثناء جلب بيانات العملات", Toast.LENGTH_LONG).show();
        this.owner.fetchPurposes();
    }
}
