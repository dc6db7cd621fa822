/*
 * Gates login behind a network check: on click, if UiHelper reports a network the activity's login
 * runs, otherwise only an Arabic error dialog is shown and no login request starts.
 */
package com.selbeto.EXC.UI.activities;

import android.view.View;

import app.ui.util.UiHelper;

class ConnectionCheckClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ConnectionCheckClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isConnected = UiHelper.isNetworkAvailable(activity);
        if (isConnected) {
            activity.login();
        } else {
            UiHelper.showErrorDialog(activity, "تحقق من اتصالك بشكل جيد بالانترنت");
        }
    }
}
