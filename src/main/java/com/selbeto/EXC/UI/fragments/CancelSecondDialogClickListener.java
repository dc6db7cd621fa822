/*
 * Does the same as the account-info cancel handler but is built for the account fragment. A click
 * cancels the AlertDialog passed in and does nothing more.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.view.View;

class CancelSecondDialogClickListener implements View.OnClickListener {
    final AccountFragment outerInstance;
    final AlertDialog dialog;
    CancelSecondDialogClickListener(AccountFragment outerInstance, AlertDialog dialog) {
        this.outerInstance = outerInstance; this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
