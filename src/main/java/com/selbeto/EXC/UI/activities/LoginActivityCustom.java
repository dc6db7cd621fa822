/*
 * Reuses LoginActivity's whole flow and swaps only its pluggable parts: the login button listener,
 * the response and error listeners, the copy callback and the deactivation callback. The
 * fingerprint button is hidden. sendLoginRequest and showDeviceId reach these parts through the
 * factory methods, so the overrides take effect without copying either method.
 */
package com.selbeto.EXC.UI.activities;

import android.os.Bundle;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.android.volley.Response;
import com.selbeto.EXC.alqasemi.R;

import org.json.JSONObject;

import app.ui.util.UiHelper;

/**
 * Login screen for devices older than API 23: LoginActivity without the fingerprint, with the
 * Custom listeners.
 */
public class LoginActivityCustom extends LoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate attaches the base listeners first; the next line replaces the login
        // button's listener.
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnLogin).setOnClickListener(new CustomConnectionCheckClickListener(this));
        // GONE rather than INVISIBLE, so the hidden button takes up no space.
        findViewById(R.id.btnFinger).setVisibility(View.GONE);
    }

    @Override
    Response.Listener<JSONObject> responseListener() {
        return new CustomLoginResponseListener(this);
    }

    @Override
    Response.ErrorListener errorListener() {
        return new CustomLoginErrorListener(this);
    }

    @Override
    Closure copyDeviceIdCallback(String deviceId) {
        return new CustomCopyDeviceIdCallback(this, deviceId);
    }

    /** Deactivates this device after the stored password is confirmed (CustomLogoutCallback). */
    @Override
    public void deactivateDevice(View view) {
        UiHelper.showPasswordConfirmDialog(this, new CustomLogoutCallback(this));
    }
}
