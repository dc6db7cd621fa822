/*
 * Fragment that shows the phone entry screen, wires its WhatsApp and submit buttons to listener
 * objects that hold a reference back to it, and sends the licence request in requestLicense. The
 * host activity must implement ActivationCodeFragment.ActivationListener: onAttach stores the host
 * as navigator and onDetach clears it. requestLicense reads the static phoneNumber, so that field
 * carries the entered number from the submit listener into the request.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.base.ApiRequestSender;
import app.ui.util.UiHelper;
import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.alqasemi.R;
import data.local.prefs.AccountLookup;

import java.util.HashMap;
import java.util.Map;

/**
 * First registration step: the agent's phone number is sent with the device id as a licence
 * request; LicenseRequestCallback handles the answer and moves on to the activation code.
 */
public class PhoneVerificationFragment extends Fragment {
    /**
     * Static, written by PhoneSubmitClickListener and read by LicenseRequestCallback.
     */
    static String phoneNumber;
    EditText phoneInput;
    Dialog progressDialog;
    ActivationCodeFragment.ActivationListener navigator;

    public PhoneVerificationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_phone_verification, container, false);

        phoneInput = root.findViewById(R.id.ed_phone);
        Button submitButton = root.findViewById(R.id.btn_send_phone);
        ImageView imgWhatsApp = root.findViewById(R.id.imgWhatsApp);
        // Kept in a field rather than a local so that it outlives onCreateView.
        progressDialog = UiHelper.createCustomDialog(getActivity());

        imgWhatsApp.setOnClickListener(new ActionClickListener(this));
        submitButton.setOnClickListener(new PhoneSubmitClickListener(this));

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check is made on the attaching context, so the fragment can only be placed in an
        // activity that implements the listener; otherwise attaching fails with a
        // RuntimeException.
        if (!(context instanceof ActivationCodeFragment.ActivationListener)) {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener"
            );
        }
        navigator = (ActivationCodeFragment.ActivationListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching, which means
        // code run later must expect navigator to be null.
        navigator = null;
    }

    /**
     * The device id is stored here, because the activation request and the lookup downloads read
     * it from the prefs.
     */
    void requestLicense() {
        // The same id is written to the prefs and put into the request, so later reads of DeviceID
        // from AccountLookup give the value sent here.
        String deviceId = AppController.getDeviceId(getActivity());
        AccountLookup.getInstance(getActivity()).putString("DeviceID", deviceId);

        Map<String, String> params = new HashMap<>();
        params.put("PhoneNumber", phoneNumber);
        params.put("DeviceID", deviceId);

        // The map is sent as one JSON object string with the keys PhoneNumber and DeviceID.
        String jsonParams = new com.google.gson.Gson().toJson(params);
        // The endpoint name is appended directly to serviceUrl, so that URL must already end with
        // its path separator.
        String url = new ServerConfig(getActivity()).serviceUrl + "Request_License";

        // The answer is handled in LicenseRequestCallback, which is given this fragment;
        // "requestLicense" is the tag handed to ApiRequestSender with the call.
        new ApiRequestSender().request(getActivity(), url, jsonParams, "requestLicense", new LicenseRequestCallback(this));
    }
}
