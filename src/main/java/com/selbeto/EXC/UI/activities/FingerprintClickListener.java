/*
 * Starts fingerprint login only when enable_finger in the default shared preferences is true; that
 * setting defaults to false, so until it is turned on a click only shows an info dialog.
 */
package com.selbeto.EXC.UI.activities;

import android.content.SharedPreferences;
import android.view.View;

import com.selbeto.EXC.App.AppController;

import app.ui.util.UiHelper;

class FingerprintClickListener implements View.OnClickListener {

    final LoginActivity activity;

    FingerprintClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        SharedPreferences prefs = AppController.getDefaultPreferences();
        if (!prefs.getBoolean("enable_finger", false)) {
            UiHelper.showInfoDialog(activity, "يرجى تفعيل البصمة من الاعدادات");
            return;
        }

        activity.startFingerprintLogin();
    }
}
