/*
 * On click, cancels the login activity's dialog; the activity's dialog field must already be set
 * when this fires.
 */
package com.selbeto.EXC.UI.activities;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final LoginActivity activity;

    CancelDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.cancel();
    }
}
