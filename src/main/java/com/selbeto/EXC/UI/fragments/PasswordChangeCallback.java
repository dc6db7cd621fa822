/*
 * Handles the server reply to a password change started by the account-info fragment. Both
 * outcomes first dismiss the fragment's loading dialog, and an error shows the message as a short
 * toast. A reply containing "true" stores the new password under the Password key and shows a
 * success dialog. Any other reply is shown in an error dialog.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import app.contract.LicenseApi;
import app.ui.util.UiHelper;
import data.local.prefs.AccountLookup;

//------------------ Callback --------------------//
class PasswordChangeCallback implements LicenseApi.ActivationResponseListener {
    final AccountInfoFragment outerInstance;
    /**
     * Holds the encrypted value built by the change dialog, so it is written to storage only after
     * the server accepts the change.
     */
    final String newPassword;
    PasswordChangeCallback(AccountInfoFragment outerInstance, String newPassword) {
        this.outerInstance = outerInstance;
        this.newPassword = newPassword;
    }

    @Override
    public void onError(String response) {
        outerInstance.loadingDialog.dismiss();
        Toast.makeText(outerInstance.getContext(), response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        outerInstance.loadingDialog.dismiss();

        // Success is decided by a substring match, so any reply whose text contains true counts as
        // accepted.
        if (response.contains("true")) {
            // The encrypted new password replaces the stored one, which the confirmations and
            // fingerprint login read.
            AccountLookup.getInstance(outerInstance.getActivity()).putString("Password", newPassword);
            UiHelper.showSuccessDialog(outerInstance.getActivity(), "تم تعديل كلمة المرور بنجاح");
        } else {
            UiHelper.showErrorDialog(outerInstance.getActivity(), response);
        }
    }
}
