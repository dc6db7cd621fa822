package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import app.ui.util.UiHelper;

/**
 * Logs the error, shows it on the main thread, and keeps loading by calling fetchPhaseOne.
 */
class ErrorLogListener implements c.a.a.t.a_2 {
    final ChartFragment owner;

    ErrorLogListener(ChartFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void a(c.a.a.y error) {
        Log.i("volley", "error =" + error);
        UiHelper.showOnMainThread(this.owner.i(), error.getMessage());
        this.owner.fetchPhaseOne();
    }
}
