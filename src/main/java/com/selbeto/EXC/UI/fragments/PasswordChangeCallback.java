package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import app.common.core.api.LicenseApi;
import app.ui.util.UiHelper;

//------------------ Callback --------------------//
class PasswordChangeCallback implements LicenseApi.ActivationResponseListener {
    final AccountInfoFragment outerInstance;
    PasswordChangeCallback(AccountInfoFragment outerInstance) {
        this.outerInstance = outerInstance;
    }

    @Override
    public void onFailure(String response) {
        outerInstance.loadingDialog.dismiss();
        Toast.makeText(outerInstance.p(), response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        outerInstance.loadingDialog.dismiss();

        if (response.contains("true")) {
            UiHelper.showSuccess(outerInstance.i(), "تم تعديل كلمة المرور بنجاح");
        } else {
            UiHelper.showError(outerInstance.i(), response);
        }
    }
}
