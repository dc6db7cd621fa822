package com.selbeto.EXC.UI.activities;

import app.ui.util.UiHelper;

/**
 * Failure callback for the login request.
 */
class LoginErrorListener implements c.a.a.t.a_2 {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(c.a.a.y error) {

        // Dismiss the progress dialog first so it does not stay up after the request failed.
        activity.progressDialog.dismiss();

        UiHelper.showMessageFor(activity.context, error);
    }
}
