package com.selbeto.EXC.UI.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.alqasemi.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.util.UiHelper;
import data.local.prefs.AccountLookup;

/**
 * Login screen for devices older than API 23: LoginActivity without the fingerprint.
 */
public class LoginActivityCustom extends AppCompatActivity {

    Activity context;
    String userName;
    String password;
    Dialog progressDialog;
    private EditText userNameInput;
    private EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        progressDialog = UiHelper.createCustomDialog(this);
        userNameInput = findViewById(R.id.edUserName);
        passwordInput = findViewById(R.id.edPassword);
        findViewById(R.id.btnLogin).setOnClickListener(new CustomConnectionCheckClickListener(this));
        findViewById(R.id.btnFinger).setVisibility(View.GONE);

        if (getIntent().getBooleanExtra("InvaildSession", false))
            UiHelper.showInfoDialog(this, "انتهت صلاحية الجلسة، الرجاء تسجيل الدخول مرة أخرى");
    }

    void login() {
        userName = userNameInput.getText().toString().trim();
        password = passwordInput.getText().toString();
        if (userName.isEmpty()) {
            userNameInput.setError("الرجاء إدخال اسم المستخدم");
            return;
        }
        if (password.isEmpty()) {
            passwordInput.setError("الرجاء إدخال كلمة المرور");
            return;
        }
        sendLoginRequest();
    }

    /** Posts userName and password with the device id and phone number the install stored. */
    private void sendLoginRequest() {
        AccountLookup lookup = AccountLookup.getInstance(this);
        JSONObject params = new JSONObject();
        try {
            params.put("UserName", userName);
            params.put("Password", password);
            params.put("DeviceID", lookup.getString("DeviceID"));
            params.put("PhoneNumber", lookup.getString("PhoneNumber"));
        } catch (JSONException e) {
            Log.i("volley", "login params: " + e.getMessage());
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, new ServerConfig(this).serviceUrl + "Login",
                params, new CustomLoginResponseListener(this), new CustomLoginErrorListener(this));
        request.setRetryPolicy(AppController.createDefaultRetryPolicy());
        request.setShouldCache(false);
        progressDialog.show();
        AppController.getInstance().addToRequestQueue(request, "login");
    }

    void handleLoginResult(boolean isSucceed) {
        progressDialog.dismiss();
        if (isSucceed) {
            startActivity(new Intent(context, MainActivity.class));
            finish();
        } else {
            UiHelper.showErrorDialog(context, "اسم المستخدم أو كلمة المرور غير صحيحة");
        }
    }

    /** Shows the device id; its button copies it (CustomCopyDeviceIdCallback). */
    public void showDeviceId(View view) {
        String deviceId = AppController.getDeviceId(this);
        c.b.a.a.c_2 deviceIdDialog = new c.b.a.a.c_2(this);
        deviceIdDialog.b("رقم الجهاز");
        deviceIdDialog.a(deviceId);
        deviceIdDialog.b(R.color.dialogSuccessBackgroundColor);
        deviceIdDialog.a(R.drawable.ic_success, R.color.white);
        deviceIdDialog.c(R.color.dialogSuccessBackgroundColor);
        deviceIdDialog.a("نسخ");
        deviceIdDialog.a(true);
        deviceIdDialog.a(new CustomCopyDeviceIdCallback(this, deviceId));
        deviceIdDialog.d();
    }

    /** Deactivates this device after the stored password is confirmed (CustomLogoutCallback). */
    public void deactivateDevice(View view) {
        UiHelper.showPasswordConfirmDialog(this, new CustomLogoutCallback(this));
    }
}
