/*
 * A failed request in ChartFragment's loading chain still moves on to fetchPhaseThree instead of
 * stopping there.
 */
package com.selbeto.EXC.UI.fragments;

class AccountInfoErrorListener implements com.android.volley.Response.ErrorListener {
    final ChartFragment fragment;

    AccountInfoErrorListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.fetchPhaseThree();
    }
}
