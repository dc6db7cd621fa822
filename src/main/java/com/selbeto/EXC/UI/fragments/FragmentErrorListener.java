/*
 * On a Volley error, continues ChartFragment's fetch sequence at phase two instead of stopping;
 * the error itself is not inspected.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FragmentErrorListener implements Response.ErrorListener {
    final ChartFragment owner;

    FragmentErrorListener(ChartFragment chartFragment) {
        this.owner = chartFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.owner.fetchPhaseTwo();
    }
}
