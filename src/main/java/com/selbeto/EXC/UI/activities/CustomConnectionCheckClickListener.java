/*
 * Same network gate as the LoginActivity listener, but for LoginActivityCustom: the check and the
 * Arabic error dialog both go through activity.context rather than the activity, and login runs
 * only when connected.
 */
package com.selbeto.EXC.UI.activities;

import android.view.View;

import app.ui.util.UiHelper;

class CustomConnectionCheckClickListener implements View.OnClickListener {

    final LoginActivityCustom activity;

    CustomConnectionCheckClickListener(LoginActivityCustom activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isConnected = UiHelper.isNetworkAvailable(activity.context);
        if (isConnected) {
            activity.login();
        } else {
            UiHelper.showErrorDialog(activity.context, "تحقق من اتصالك بشكل جيد بالانترنت");
        }
    }
}
