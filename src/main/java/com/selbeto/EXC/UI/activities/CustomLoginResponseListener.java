/*
 * Volley success path for LoginActivityCustom: the JSON reply is passed as a string to
 * LoginValidator together with the activity's stored userName and password, and the boolean
 * verdict goes to handleLoginResult.
 */
package com.selbeto.EXC.UI.activities;

import org.json.JSONObject;

import app.common.core.auth.LoginValidator;

class CustomLoginResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final LoginActivityCustom activity;

    CustomLoginResponseListener(LoginActivityCustom activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(JSONObject response) {
        LoginValidator validator = new LoginValidator();
        boolean isSucceed = validator.validate(response.toString(), activity.getApplicationContext(), activity.userName, activity.password);
        activity.handleLoginResult(isSucceed);
    }
}
