/*
 * Handles a failed purposes request by showing the error and going on to payment categories, so
 * this failure does not stop the chain.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PurposesErrorListener implements Response.ErrorListener
{
    final ChartFragment fragment;

    PurposesErrorListener(ChartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(fragment.getActivity(), error.getMessage() + "حدث خطأ أثناء جلب بيانات الاغراض", Toast.LENGTH_LONG).show();
        fragment.fetchPaymentCategories();

    }
}
