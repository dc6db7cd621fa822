/*
 * Checks the typed activation code before the owner fragment asks the server. The trimmed code is
 * stored in the fragment's code field. An empty code marks the input with an error, and with no
 * network an error dialog is shown instead of sending.
 */
package com.selbeto.EXC.UI.fragments;

import android.text.TextUtils;
import android.view.View;

import app.ui.util.UiHelper;

class CheckCodeClickListener implements View.OnClickListener {
    final ActivationCodeFragment owner;
    CheckCodeClickListener(ActivationCodeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so a code of only spaces counts as empty.
        this.owner.code = ActivationCodeFragment.codeField.getText().toString().trim();
        if (!TextUtils.isEmpty(this.owner.code)) {
            if (UiHelper.isNetworkAvailable(this.owner.getActivity().getBaseContext())) {
                this.owner.requestActivation(this.owner.code);
            } else {
                UiHelper.showErrorDialog(this.owner.getActivity(), "تحقق من اتصالك بشكل جيد بالانترنت");
            }
        } else {
            ActivationCodeFragment.codeField.setError("قم بإدخال رقم التأكيد أولا");
        }

    }
}
