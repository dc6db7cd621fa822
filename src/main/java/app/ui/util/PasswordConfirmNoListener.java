/*
 * Closes the password confirmation dialog it was built with, without reading the input or calling
 * any confirm callback.
 */
package app.ui.util;

import android.app.AlertDialog;
import android.view.View;

/**
 * "No" button of the password confirmation: closes the dialog.
 */
class PasswordConfirmNoListener implements View.OnClickListener {
    final AlertDialog dialog;

    PasswordConfirmNoListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
