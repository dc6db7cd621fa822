/*
 * Handles the server reply to AppController's token upload by writing it to the debug log under
 * the TestFB tag, marked as an error or a success.
 */
package com.selbeto.EXC.App;

import android.util.Log;

import app.contract.LicenseApi.ActivationResponseListener;

class RidResponseListener implements ActivationResponseListener {
    final AppController controller;

    RidResponseListener(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(String result) {
        Log.d("TestFB", "Error: " + result);
    }

    @Override
    public void onSuccess(String result) {
        Log.d("TestFB", "onSuccess: " + result);
    }
}
