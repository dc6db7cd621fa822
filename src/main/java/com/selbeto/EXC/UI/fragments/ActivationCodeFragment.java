/*
 * Shows the activation-code screen and checks the entered code with the server. The check button
 * goes through CheckCodeClickListener, which reads the static codeField and calls
 * requestActivation. That method sends the code, with the device ID and phone number from
 * AccountLookup, to the Check_ActivationCode service and names this fragment as the response
 * listener. onSuccess or onError then dismisses the progress dialog. An accepted code is saved to
 * AccountLookup, and the host activity is told to navigate to ChartFragment. The host must
 * implement ActivationListener, which onAttach enforces.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.ApiRequestSender;
import app.contract.LicenseApi;
import app.ui.util.UiHelper;
import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.alqasemi.R;
import data.local.prefs.AccountLookup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationCodeFragment extends Fragment implements LicenseApi.ActivationResponseListener{
    String code;
    Dialog progressDialog;
    private TextView phoneView;
    /**
     * Static so CheckCodeClickListener can read it through the class; each onCreateView replaces
     * it with the newest view's field.
     */
    static EditText codeField;
    /**
     * Set in onAttach and cleared in onDetach; onSuccess uses it to navigate.
     */
    ActivationListener listener;

    public ActivationCodeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        View root = inflater.inflate(
                R.layout.fragment_second, container, false
        );

        Button checkButton = root.findViewById(R.id.btn_check_code);
        codeField = root.findViewById(R.id.ed_code);
        phoneView = root.findViewById(R.id.txteditphone);
        // One dialog per created view: requestActivation shows it and both response callbacks
        // dismiss it.
        progressDialog = UiHelper.createCustomDialog(getActivity());

        ImageView imgWhatsApp = root.findViewById(R.id.imgWhatsApp);

        imgWhatsApp.setOnClickListener(new ActionClickListener(this));

        phoneView.setOnClickListener(new EditPhoneClickListener(this));

        checkButton.setOnClickListener(new CheckCodeClickListener(this));

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than later, when onSuccess navigates through the listener.
        if (!(context instanceof ActivationListener)) {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener"
            );
        }
        listener = (ActivationListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface ActivationListener{
        void onNavigate(Fragment fragment, int disableMenuDrawer);
    }


    /**
     * Remembers the code sent last, so onSuccess stores the code the server answered for rather
     * than rereading the field.
     */
    String activationCode ="";
    void requestActivation(String activationCode) {
        progressDialog.show();
        this.activationCode = activationCode;

        Map<String, String> params = new HashMap<>();
        params.put("ActivationCode", activationCode);
        // Both values come from AccountLookup, so an earlier step must have stored them before the
        // code is checked.
        params.put("DeviceID", AccountLookup.getInstance(getActivity()).getString("DeviceID"));
        params.put("PhoneNumber", AccountLookup.getInstance(getActivity()).getString("PhoneNumber"));

        // Gson turns the map into one flat JSON object of three string pairs; key order follows
        // the HashMap, not the insertion order.
        String jsonParams = new com.google.gson.Gson().toJson(params);

        String url = new ServerConfig(getActivity()).serviceUrl +  "Check_ActivationCode";

        // "checkCode" is passed along with the request, and this fragment gets the result through
        // onSuccess or onError.
        new ApiRequestSender().request(getActivity(), url, jsonParams, "checkCode", this);
    }

    @Override
    public void onError(String error) {
        progressDialog.dismiss();
        // The error text is not shown; every transport failure gives the same fixed message.
        UiHelper.showErrorDialog(getActivity(), "فشل الاتصال بالسيرفر");
    }

    @Override
    public void onSuccess(String response) {
        progressDialog.dismiss();

        // Checked before "true", so a response that contains both words counts as a rejected code.
        if (response.contains("false")) {
            UiHelper.showErrorDialog(getActivity(), "رمز التفعيل المدخل خاطئ");
            return;
        }

        if (response.contains("true")) {
            try{
                JSONObject responseJson=new JSONObject(response);

            }catch (JSONException e){
                e.printStackTrace();
            }

            String authToken = "".replace("success:", "");

            AccountLookup.getInstance(getActivity()).putString(
                    "AuthToken", authToken
            );

            AccountLookup.getInstance(getActivity()).putString(
                    "Code", activationCode
            );

            AccountLookup.getInstance(getActivity()).putString(
                    "DeviceID", AccountLookup.getInstance(getActivity()).getString("DeviceID")
            );

            AccountLookup.getInstance(getActivity()).putBoolean(
                    "IsValidated", true
            );

            AccountLookup.getInstance(getActivity()).putBoolean(
                    "from_code_activation", true
            );


            listener.onNavigate(new ChartFragment(), 2);

            return;
        }

        // Reached only when the response contains neither "false" nor "true".
        UiHelper.showErrorDialog(getActivity(),"حدث مشكلة اثناء الأتصال بالسرفر الرجاء محاولة لاحقاَ");

    }
}
