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

import androidx.fragment.app.i;

import app.base.ApiRequestSender;
import app.common.core.callbacks.LicenseApi;
import app.ui.util.UiHelper;
import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.alqasemi.R;
import d.a.a.a_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the activation code, sends it with the stored device ID and phone number, and on
 * success stores the activation state before navigating on.
 */
public class ActivationCodeFragment extends i implements LicenseApi.ActivationResponseListener{
    String code;
    Dialog progressDialog;
    private TextView phoneView;
    /**
     * Static, so it holds the field from the most recently inflated view of any instance;
     * CheckCodeClickListener reads it from there.
     */
    static EditText codeField;
    ActivationListener listener;

    public ActivationCodeFragment() {
    }

    @Override
    public View a(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        View root = inflater.inflate(
                R.layout.fragment_second, container, false
        );

        Button checkButton = root.findViewById(R.id.btn_check_code);
        codeField = root.findViewById(R.id.ed_code);
        phoneView = root.findViewById(R.id.txteditphone);
        progressDialog = UiHelper.createCustomDialog(i());

        ImageView imgWhatsApp = root.findViewById(R.id.imgWhatsApp);

        imgWhatsApp.setOnClickListener(new WhatsAppClickListener(this));

        phoneView.setOnClickListener(new EditPhoneClickListener(this));

        checkButton.setOnClickListener(new CheckCodeClickListener(this));

        return root;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        // The host must implement ActivationListener, otherwise attaching fails with a
        // RuntimeException.
        if (!(context instanceof ActivationListener)) {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener"
            );
        }
        listener = (ActivationListener) context;
    }

    @Override
    public void S() {
        super.S();
        // Dropped here, so onSuccess must not run after this point.
        listener = null;
    }

    public interface ActivationListener{
        void onNavigate(i fragment, int disableMenuDrawer);
    }


    String activationCode ="";
    /**
     * Shows the progress dialog, which is dismissed in onError or onSuccess. The code is kept in
     * activationCode so onSuccess can store it under "Code".
     */
    void requestActivation(String activationCode) {
        progressDialog.show();
        this.activationCode = activationCode;

        Map<String, String> params = new HashMap<>();
        params.put("ActivationCode", activationCode);
        params.put("DeviceID", a_2.a(i()).a("DeviceID"));
        params.put("PhoneNumber", a_2.a(i()).a("PhoneNumber"));

        String jsonParams = new c.f.c.q().a(params);

        // The endpoint is the configured service URL plus "Check_ActivationCode".
        String url = new ServerConfig(i()).serviceUrl +  "Check_ActivationCode";

        new ApiRequestSender().request(i(), url, jsonParams, "checkCode", this);
    }

    @Override
    public void onError(String error) {
        progressDialog.dismiss();
        UiHelper.showError(i(), "فشل الاتصال بالسيرفر");
    }

    @Override
    public void onSuccess(String response) {
        progressDialog.dismiss();

        // Substring checks: "false" is tested first, so a reply containing both words counts as a
        // wrong code.
        if (response.contains("false")) {
            UiHelper.showError(i(), "رمز التفعيل المدخل خاطئ");
            return;
        }

        if (response.contains("true")) {
            try{
                JSONObject responseJson=new JSONObject(response);

            }catch (JSONException e){
                e.printStackTrace();
            }

            String authToken = "".replace("success:", "");

            a_2.a(i()).b(
                    "AuthToken", authToken
            );

            a_2.a(i()).b(
                    "Code", activationCode
            );

            a_2.a(i()).b(
                    "DeviceID", a_2.a(i()).a("DeviceID")
            );

            a_2.a(i()).b(
                    "IsValidated", true
            );

            a_2.a(i()).b(
                    "from_code_activation", true
            );


            // Navigates only after every value above has been stored.
            listener.onNavigate(new ChartFragment(), 2);

            return;
        }

        UiHelper.showError(i(),"حدث مشكلة اثناء الأتصال بالسرفر الرجاء محاولة لاحقاَ");

    }
}
