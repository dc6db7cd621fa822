/*
 * Volley success path for LoginActivity: LoginValidator checks the reply's JSON text against the
 * activity's userName and password with the application context, and handleLoginResult acts on the
 * boolean result.
 */
package com.selbeto.EXC.UI.activities;

import org.json.JSONObject;

import app.common.core.auth.LoginValidator;

class LoginResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final LoginActivity activity;

    LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(JSONObject response) {
        LoginValidator validator = new LoginValidator();
        boolean isSucceed = validator.validate(response.toString(), activity.getApplicationContext(), activity.userName, activity.password);
        activity.handleLoginResult(isSucceed);
    }
}
