/*
 * Click handler that asks the owning activation-code fragment's listener to show a new
 * PhoneVerificationFragment, so the phone number can be entered again.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

/**
 * Goes back from the activation code to the phone number entry, through the host.
 */
class EditPhoneClickListener implements View.OnClickListener {
    final ActivationCodeFragment owner;

    EditPhoneClickListener(ActivationCodeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // The 0 is passed to onNavigate unchanged, and the host decides what it means.
        owner.listener.onNavigate(new PhoneVerificationFragment(), 0);
    }
}
