/*
 * Submit handler for the transaction form. It calls submitForm only when UiHelper reports an
 * available network, and otherwise returns without submitting.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

import app.ui.util.UiHelper;

class NetworkCheckClickListener implements View.OnClickListener {
    final TransactionFormFragment outerInstance;
    NetworkCheckClickListener(TransactionFormFragment outerInstance) {
        this.outerInstance = outerInstance;
    }

    @Override
    public void onClick(View view) {
        if (!UiHelper.isNetworkAvailable(outerInstance.getActivity())) {
            return;
        }
        outerInstance.submitForm();
    }
}
