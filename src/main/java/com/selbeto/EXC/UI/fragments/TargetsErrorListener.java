/*
 * Handles a failed targets request by showing the error and going on to currencies, so the chain
 * continues without targets.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TargetsErrorListener implements Response.ErrorListener
{
    final ChartFragment fragment;

    TargetsErrorListener(ChartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(fragment.getActivity(), error.getMessage() + "حدث خطأ أثناء جلب بيانات الجهات", Toast.LENGTH_LONG).show();
        fragment.fetchCurrencies();
    }
}
