/*
 * Decrypts the stored password, compares it with the typed one, and only on an exact match closes
 * the dialog and runs the confirm callback.
 */
package app.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import data.local.prefs.AccountLookup;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * "Yes" button of the password confirmation: checks the typed password against the stored one.
 */
class PasswordConfirmYesListener implements View.OnClickListener {
    final EditText passwordInput;
    final Context context;
    final AlertDialog dialog;
    final UiHelper.OnConfirmListener onConfirmListener;

    PasswordConfirmYesListener(EditText passwordInput, Context context, AlertDialog dialog, UiHelper.OnConfirmListener onConfirmListener) {
        this.passwordInput = passwordInput;
        this.context = context;
        this.dialog = dialog;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void onClick(View view) {
        String typed = passwordInput.getText().toString();
        // The stored value is read from AccountLookup on every click, so the check always uses the
        // password saved at that moment.
        String stored = AccountLookup.getInstance(context).getString("Password");
        try {
            if (typed.equals(CryptoUtils.decrypt(stored, "ENCRYPTION_KEY_PLACEHOLDER"))) {
                // Only an exact match gets here, and the return below keeps the error from being
                // set on the input.
                dialog.dismiss();
                onConfirmListener.onConfirm();
                return;
            }
        } catch (GeneralSecurityException | IOException e) {
            // A failed decrypt is logged and then falls through to the same error as a wrong
            // password, so the dialog stays open.
            Log.i("volley", "password check: " + e.getMessage());
        }
        passwordInput.setError("كلمة المرور غير صحيحة");
    }
}
