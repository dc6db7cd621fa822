/*
 * On a failed currency-data request, shows the error message with an appended notice in a long
 * toast. It then still calls fetchPurposes, so loading moves on.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

class ErrorToastListener implements com.android.volley.Response.ErrorListener {
    final ChartFragment owner;

    ErrorToastListener(ChartFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(this.owner.getActivity(), error.getMessage() + "حدث خطأ أثناء جلب بيانات العملات", Toast.LENGTH_LONG).show();
        this.owner.fetchPurposes();
    }
}
