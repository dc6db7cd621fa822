/*
 * If ChartFragment's list request fails, nothing is stored and the fragment's listener is
 * refreshed straight away.
 */
package com.selbeto.EXC.UI.fragments;

class ListErrorListener implements com.android.volley.Response.ErrorListener {
    final ChartFragment fragment;

    ListErrorListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.listener.refresh();
    }
}
