/*
 * Handles a failed regions request by showing the error and going on to targets, so the chain
 * continues without regions.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegionsErrorListener implements Response.ErrorListener
{
    final ChartFragment fragment;

    RegionsErrorListener(ChartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(fragment.getActivity(), error.getMessage() + "حدث خطأ أثناء جلب بيانات المناطق", Toast.LENGTH_LONG).show();
        fragment.fetchTargets();
    }
}
