/*
 * Confirm action for logout from LoginActivity: IsValidated and IsLicenseRequested are both set to
 * false in AccountLookup before the activity finishes and TestKotlinActivity is started in its
 * place.
 */
package com.selbeto.EXC.UI.activities;

import android.content.Intent;

import app.ui.util.UiHelper;

class LogoutCallback implements UiHelper.OnConfirmListener {
    final LoginActivity activity;

    LogoutCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        data.local.prefs.AccountLookup.getInstance(activity).putBoolean("IsValidated", false);
        data.local.prefs.AccountLookup.getInstance(activity).putBoolean("IsLicenseRequested", false);
        activity.finish();

        activity.startActivity(new Intent(activity, TestKotlinActivity.class));

    }
}
