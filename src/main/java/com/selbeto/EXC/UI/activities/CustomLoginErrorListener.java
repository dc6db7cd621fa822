/*
 * Volley failure path for LoginActivityCustom's login: it dismisses the progress dialog first,
 * then has UiHelper show a message for the VolleyError.
 */
package com.selbeto.EXC.UI.activities;

import app.ui.util.UiHelper;

class CustomLoginErrorListener implements com.android.volley.Response.ErrorListener {
    final LoginActivityCustom activity;

    CustomLoginErrorListener(LoginActivityCustom activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        activity.progressDialog.dismiss();

        UiHelper.showMessageFor(activity.context, error);
    }
}
