/*
 * Passes a confirmation from UiHelper's confirm callback to the account fragment's handleConfirm
 * and does no work of its own.
 */
package com.selbeto.EXC.UI.fragments;

import app.ui.util.UiHelper;

class ActionCallbackListener implements UiHelper.OnConfirmListener {
    final AccountFragment outerInstance;
    ActionCallbackListener(AccountFragment outerInstance) {
        this.outerInstance = outerInstance;
    }

    @Override
    public void onConfirm() {
        outerInstance.handleConfirm();
    }
}
