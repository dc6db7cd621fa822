/*
 * Click handler for BalanceSheetFragment that asks the fragment to show its result only when a
 * network connection is available; without one the click does nothing.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

import app.ui.util.UiHelper;

class NetworkClickListener implements View.OnClickListener {
    final BalanceSheetFragment owner;

    NetworkClickListener(BalanceSheetFragment balanceSheetFragment) {
        this.owner = balanceSheetFragment;
    }

    @Override
    public void onClick(View view) {
        if (!UiHelper.isNetworkAvailable(this.owner.getActivity())) {
            return;
        }
        this.owner.showResult();
    }
}
