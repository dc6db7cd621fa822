/*
 * Handles the server's answer to a license request from PhoneVerificationFragment, dismissing its
 * progress dialog in both outcomes. On success, the result is stored in AccountLookup and the user
 * moves to ActivationCodeFragment; otherwise an error is shown and the flag is set to false.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import app.contract.LicenseApi;
import app.ui.util.UiHelper;
import data.local.prefs.AccountLookup;

class LicenseRequestCallback implements LicenseApi.ActivationResponseListener
{
    final PhoneVerificationFragment fragment;

    LicenseRequestCallback(PhoneVerificationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error)
    {
        fragment.progressDialog.dismiss();
        // The message says there is no connection to the host.
        Toast.makeText(fragment.getContext(), "لا يوجد اتصال بالهوست ", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSuccess(String data)
    {
        fragment.progressDialog.dismiss();
        // This is a substring test, so any body containing "true" counts as success.
        if (data.contains("true"))
        {
            UiHelper.showOnMainThread(fragment.getActivity(), "تم التاكد من الرقم بنجاح , الرجاء قم بادخال رمز التفعيل");
            AccountLookup.getInstance(fragment.getActivity()).putBoolean("IsLicenseRequested", true);
            // The number saved is the static one that PhoneSubmitClickListener set before the
            // request.
            AccountLookup.getInstance(fragment.getActivity()).putString("PhoneNumber", PhoneVerificationFragment.phoneNumber);
            fragment.navigator.onNavigate(new ActivationCodeFragment(), 1);

        } else
        {
            UiHelper.showErrorDialog(fragment.getActivity(), "هذا الرقم غير مسجل لدى الصراف");
            AccountLookup.getInstance(fragment.getActivity()).putBoolean("IsLicenseRequested", false);
        }
    }
}
