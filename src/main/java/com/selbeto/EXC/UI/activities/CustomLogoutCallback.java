/*
 * Confirmed logout for LoginActivityCustom: it sets IsValidated and IsLicenseRequested to false in
 * AccountLookup, finishes this activity and then opens TestKotlinActivity, using activity.context
 * for the preference writes and for the intent.
 */
package com.selbeto.EXC.UI.activities;

import android.content.Intent;

import app.ui.util.UiHelper;

class CustomLogoutCallback implements UiHelper.OnConfirmListener {
    final LoginActivityCustom activity;

    CustomLogoutCallback(LoginActivityCustom activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        data.local.prefs.AccountLookup.getInstance(activity.context).putBoolean("IsValidated", false);
        data.local.prefs.AccountLookup.getInstance(activity.context).putBoolean("IsLicenseRequested", false);
        activity.finish();

        activity.startActivity(new Intent(activity.context, TestKotlinActivity.class));
    }
}
