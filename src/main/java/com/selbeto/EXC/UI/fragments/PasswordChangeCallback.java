package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import app.contract.LicenseApi;
import app.ui.util.UiHelper;

//------------------ Callback --------------------//
class PasswordChangeCallback implements LicenseApi.ActivationResponseListener {
    final AccountInfoFragment outerInstance;
    PasswordChangeCallback(AccountInfoFragment outerInstance) {
        this.outerInstance = outerInstance;
    }

    @Override
    public void onError(String response) {
        outerInstance.loadingDialog.dismiss();
        Toast.makeText(outerInstance.getContext(), response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        outerInstance.loadingDialog.dismiss();

        if (response.contains("true")) {
            UiHelper.showSuccessDialog(outerInstance.getActivity(), "تم تعديل كلمة المرور بنجاح");
        } else {
            UiHelper.showErrorDialog(outerInstance.getActivity(), response);
        }
    }
}
