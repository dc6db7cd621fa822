/*
 * Forwards a click on the view it is attached to straight to the account-info fragment, which
 * opens its change-password dialog.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

class AccountInfoClickListener implements View.OnClickListener {
    final AccountInfoFragment outerInstance;
    AccountInfoClickListener(AccountInfoFragment outerInstance) {
        this.outerInstance = outerInstance;
    }

    @Override
    public void onClick(View view) {
        outerInstance.showChangePasswordDialog();
    }
}
