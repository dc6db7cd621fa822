package com.selbeto.EXC.UI.activities;

import android.content.Intent;

import app.ui.util.UiHelper;

/**
 * LoginActivityCustom variant of LogoutCallback: sets both flags to false, finishes, then opens
 * TestKotlinActivity.
 */
class CustomLogoutCallback implements UiHelper.OnConfirmListener {
    final LoginActivityCustom activity;

    CustomLogoutCallback(LoginActivityCustom activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        d.a.a.a_2.a(activity.context).b("IsValidated", false);
        d.a.a.a_2.a(activity.context).b("IsLicenseRequested", false);
        // The flags are written before finish(), so they are in place when the next screen starts.
        activity.finish();

        activity.startActivity(new Intent(activity.context, TestKotlinActivity.class));
    }
}
