/*
 * Checks the change-password dialog and starts the change. The typed current password is compared
 * with the stored one after CryptoUtils decrypts it. If it matches and the two new entries agree,
 * the new password is encrypted, the dialog closes and the fragment's changePassword sends it. A
 * wrong current password brings up an error dialog, and mismatched new entries mark both fields
 * with an error while the dialog stays open.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.ui.util.CryptoUtils;
import app.ui.util.UiHelper;
import data.local.prefs.AccountLookup;

import java.io.IOException;
import java.security.GeneralSecurityException;

class PasswordChangeClickListener implements View.OnClickListener {
    final AccountInfoFragment outerInstance;
    final EditText currentPassEdt;
    final EditText newPasswordEdt;
    final EditText confirmNewPasswordEdt;
    final AlertDialog dialog;
    PasswordChangeClickListener(AccountInfoFragment outerInstance, EditText currentPassEdt, EditText newPasswordEdt, EditText confirmNewPasswordEdt, AlertDialog dialog) {
        this.outerInstance = outerInstance; this.currentPassEdt = currentPassEdt; this.newPasswordEdt = newPasswordEdt; this.confirmNewPasswordEdt = confirmNewPasswordEdt; this.dialog = dialog;
    }
           @Override
            public void onClick(View view) {
                //apply change
                String pass = currentPassEdt.getText().toString();
                try {
                    if (pass.equals(CryptoUtils.decrypt(AccountLookup.getInstance(outerInstance.getActivity()).getString("Password"), "ENCRYPTION_KEY_PLACEHOLDER"))) {
                        // The comparison is exact and case-sensitive. Two empty new fields are
                        // equal and pass this check.
                        if (newPasswordEdt.getText().toString().equals(confirmNewPasswordEdt.getText().toString())) {
                            String newPassword = CryptoUtils.encrypt(newPasswordEdt.getText().toString(), "ENCRYPTION_KEY_PLACEHOLDER");
                            // The dialog closes only on this path, so the user can correct the
                            // entries after either error.
                            dialog.dismiss();
                            outerInstance.changePassword(newPassword);
                            // Returning here skips the mismatch errors below.
                            return;
                        }
                        newPasswordEdt.setError("كلمتا المرور غير متطابقتين");
                        confirmNewPasswordEdt.setError("كلمتا المرور غير متطابقتين");
                    } else {
                        UiHelper.showErrorDialog(outerInstance.getActivity(), "كلمة المرور القديمة غير صحيحة");
                    }

                } catch (GeneralSecurityException e) {
                    Log.i("volley", "GeneralSecurityException: ");
                    e.printStackTrace();
                } catch (IOException e) {
                    Log.i("volley", "IOException: ");
                    e.printStackTrace();
                }
            }
        }
