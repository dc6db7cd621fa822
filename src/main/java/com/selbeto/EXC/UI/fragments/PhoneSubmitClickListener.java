/*
 * Validates the trimmed phone number, stores it in PhoneVerificationFragment's static field, then
 * shows the progress dialog and requests a license if the network is available.
 */
package com.selbeto.EXC.UI.fragments;

import android.text.TextUtils;
import android.view.View;

import app.ui.util.UiHelper;

class PhoneSubmitClickListener implements View.OnClickListener
{
    final PhoneVerificationFragment fragment;

    PhoneSubmitClickListener(PhoneVerificationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // The number is stored before validation, so an empty value is written too.
        PhoneVerificationFragment.phoneNumber = fragment.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(PhoneVerificationFragment.phoneNumber))
        {
            fragment.phoneInput.setError("قم بإدخال رقم الهاتف أولا");
            return;
        }
        if (UiHelper.isNetworkAvailable(fragment.getActivity()))
        {
            // LicenseRequestCallback dismisses this dialog in both of its outcomes.
            fragment.progressDialog.show();
            fragment.requestLicense();


        } else
        {
            UiHelper.showErrorDialog(fragment.getActivity(), "تحقق من اتصالك بشكل جيد بالانترنت");
        }


    }
}
