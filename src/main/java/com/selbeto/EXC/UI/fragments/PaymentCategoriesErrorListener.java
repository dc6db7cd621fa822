/*
 * Handles a failed payment-categories request: it moves the chart to 80, shows the error and ends
 * the chain with onSkip, so list 8 is never requested.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentCategoriesErrorListener implements Response.ErrorListener
{
    final ChartFragment fragment;

    PaymentCategoriesErrorListener(ChartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {

        fragment.chartView.setProgress(80, true);
        Toast.makeText(fragment.getActivity(), error.getMessage() + "حدث خطأ أثناء جلب بيانات فئات التسديد", Toast.LENGTH_LONG).show();
        fragment.listener.onSkip();

    }
}
