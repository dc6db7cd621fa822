/*
 * Click handler bound to one AlertDialog. A click cancels that dialog, which also dismisses it and
 * runs any cancel listener set on it, and nothing else happens.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final AccountInfoFragment outerInstance;
    final AlertDialog dialog;
    CancelDialogClickListener(AccountInfoFragment outerInstance, AlertDialog dialog) {
        this.outerInstance = outerInstance; this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
