/*
 * Receives the server reply to FBService's token upload and writes it to the debug log, tagged as
 * success or error. Nothing else reacts to the outcome.
 */
package com.selbeto.EXC.Api;

import android.util.Log;

import app.contract.LicenseApi.ActivationResponseListener;

class UpdateRidListener implements ActivationResponseListener {
    final FBService service;

    UpdateRidListener(FBService service) {
        this.service = service;
    }

    @Override
    public void onError(String object) {
        Log.d("FirebaseMessagingServic", "onError: " + object);
    }

    @Override
    public void onSuccess(String object) {
        Log.d("FirebaseMessagingServic", "onSuccess: " + object);
    }
}
