/*
 * Handles a failed chart-screen request by logging it and showing its message on the main thread.
 * It then calls fetchPhaseOne anyway, so the loading sequence continues past the failure.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import app.ui.util.UiHelper;

class ErrorLogListener implements com.android.volley.Response.ErrorListener {
    final ChartFragment owner;

    ErrorLogListener(ChartFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.i("volley", "error =" + error);
        UiHelper.showOnMainThread(this.owner.getActivity(), error.getMessage());
        this.owner.fetchPhaseOne();
    }
}
