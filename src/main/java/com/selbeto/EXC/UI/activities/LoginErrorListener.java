/*
 * Volley failure path for LoginActivity's login: it dismisses the progress dialog, then shows a
 * message that UiHelper derives from the VolleyError, using activity.context.
 */
package com.selbeto.EXC.UI.activities;

import app.ui.util.UiHelper;

class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        activity.progressDialog.dismiss();

        UiHelper.showMessageFor(activity.context, error);
    }
}
