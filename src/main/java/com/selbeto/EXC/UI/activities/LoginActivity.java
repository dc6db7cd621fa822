/*
 * Logs a user in by posting credentials, together with the stored device id and phone number, to
 * the Login endpoint, and opens the main screen on success. The typed path (login) and the
 * fingerprint path (FingerprintCallback) both end in sendLoginRequest, which reads the userName
 * and password fields, so each path must set those fields first. The listener factories
 * responseListener, errorListener and copyDeviceIdCallback are package-private so a subclass can
 * swap the handlers without copying the request code. The progress dialog is shown when a request
 * goes out and dismissed in handleLoginResult.
 */
package com.selbeto.EXC.UI.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.alqasemi.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.security.GeneralSecurityException;

import app.ui.util.CryptoUtils;
import app.ui.util.UiHelper;
import data.local.prefs.AccountLookup;

/**
 * Login screen (API 23 and up): user name and password, or the fingerprint for the user who
 * logged in last; also shows the device id and deactivates this device.
 */
@TargetApi(Build.VERSION_CODES.M)
public class LoginActivity extends AppCompatActivity {

    /**
     * Set in onCreate so the inner and listener classes can reach the activity.
     */
    Activity context;
    /**
     * Shared by login and FingerprintCallback; sendLoginRequest sends whatever value was set last.
     */
    String userName;
    String password;
    /**
     * Created once in onCreate; it is shown for each request and dismissed only by
     * handleLoginResult.
     */
    Dialog progressDialog;
    /** The fingerprint prompt; cancelling it stops the sensor. */
    Dialog dialog;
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
        // The button does not call login directly; every tap goes through
        // ConnectionCheckClickListener first.
        findViewById(R.id.btnLogin).setOnClickListener(new ConnectionCheckClickListener(this));
        findViewById(R.id.btnFinger).setOnClickListener(new FingerprintClickListener(this));

        // When another screen sends the user here with this flag set, an info dialog says the
        // session ran out before the user types again.
        if (getIntent().getBooleanExtra("InvaildSession", false))
            UiHelper.showInfoDialog(this, "انتهت صلاحية الجلسة، الرجاء تسجيل الدخول مرة أخرى");
    }

    void login() {
        // The user name is trimmed but the password is not, so leading or trailing spaces in the
        // password are sent as typed.
        userName = userNameInput.getText().toString().trim();
        password = passwordInput.getText().toString();
        // Only the first empty field is flagged, and the request never goes out with an empty name
        // or password.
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
        // The URL is the configured service base followed by "Login"; the listeners come from the
        // overridable factories, so a subclass's handlers receive the answer.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, new ServerConfig(this).serviceUrl + "Login",
                params, responseListener(), errorListener());
        request.setRetryPolicy(AppController.createDefaultRetryPolicy());
        // Login answers are never cached, so every attempt reaches the server.
        request.setShouldCache(false);
        // Shown before the request is queued; the only dismissal in this class is in
        // handleLoginResult.
        progressDialog.show();
        // The "login" tag lets the queue find and cancel these requests as a group.
        AppController.getInstance().addToRequestQueue(request, "login");
    }

    Response.Listener<JSONObject> responseListener() {
        return new LoginResponseListener(this);
    }

    Response.ErrorListener errorListener() {
        return new LoginErrorListener(this);
    }

    /** The device id dialog's button: copies the id. */
    Closure copyDeviceIdCallback(String deviceId) {
        return new CopyDeviceIdCallback(this, deviceId);
    }

    /**
     * On success this activity finishes, so Back from the main screen does not return to login;
     * any failure is reported as a wrong user name or password.
     */
    void handleLoginResult(boolean isSucceed) {
        progressDialog.dismiss();
        if (isSucceed) {
            startActivity(new Intent(context, MainActivity.class));
            finish();
        } else {
            UiHelper.showErrorDialog(context, "اسم المستخدم أو كلمة المرور غير صحيحة");
        }
    }

    /** Asks the fingerprint sensor; a recognised finger logs in the user stored by the last login. */
    void startFingerprintLogin() {
        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        // A missing service, missing hardware and no enrolled finger all get the same message, and
        // no prompt opens.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
            UiHelper.showErrorDialog(this, "لا توجد بصمة مسجلة على هذا الجهاز");
            return;
        }
        // A new signal is made for each attempt; cancelling the dialog cancels the signal, which
        // stops the scan.
        CancellationSignal cancellationSignal = new CancellationSignal();
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fingerprint);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new CancelDialogClickListener(this));
        dialog.setOnCancelListener(d -> cancellationSignal.cancel());
        dialog.show();
        // With a null handler the callbacks run on the main thread, so they can update dialog
        // directly.
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintCallback(), null);
    }

    /** Shows the device id; its button copies it. */
    public void showDeviceId(View view) {
        String deviceId = AppController.getDeviceId(this);
        AwesomeSuccessDialog deviceIdDialog = new AwesomeSuccessDialog(this);
        deviceIdDialog.setTitle("رقم الجهاز");
        deviceIdDialog.setMessage(deviceId);
        deviceIdDialog.setColoredCircle(R.color.dialogSuccessBackgroundColor);
        deviceIdDialog.setDialogIconAndColor(R.drawable.ic_success, R.color.white);
        deviceIdDialog.setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor);
        deviceIdDialog.setPositiveButtonText("نسخ");
        deviceIdDialog.setCancelable(true);
        // The copy action comes from copyDeviceIdCallback so a subclass's version is used.
        deviceIdDialog.setPositiveButtonClick(copyDeviceIdCallback(deviceId));
        deviceIdDialog.show();
    }

    /** Deactivates this device after the stored password is confirmed (LogoutCallback). */
    public void deactivateDevice(View view) {
        // The callback passed here decides what happens once the password is confirmed;
        // LoginActivityCustom passes its own.
        UiHelper.showPasswordConfirmDialog(this, new LogoutCallback(this));
    }

    /**
     * Shares userName, password and dialog with the activity and reuses its sendLoginRequest.
     */
    class FingerprintCallback extends FingerprintManager.AuthenticationCallback {

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            dialog.dismiss();
            AccountLookup lookup = AccountLookup.getInstance(context);
            // Reads the user name and encrypted password saved by an earlier login; if decryption
            // fails there is no usable password, so the user is asked to log in with the password
            // first and nothing is sent.
            try {
                userName = lookup.getString("UserName");
                password = CryptoUtils.decrypt(lookup.getString("Password"), "ENCRYPTION_KEY_PLACEHOLDER");
            } catch (GeneralSecurityException | IOException e) {
                UiHelper.showErrorDialog(context, "الرجاء تسجيل الدخول بكلمة المرور أولا");
                return;
            }
            // Sends the same request as the typed path, using the stored values.
            sendLoginRequest();
        }

        /**
         * A finger that is not recognised keeps the dialog open and only changes its status line,
         * and the sensor keeps listening.
         */
        @Override
        public void onAuthenticationFailed() {
            ((TextView) dialog.findViewById(R.id.txtFingerStatus)).setText("لم يتم التعرف على البصمة، حاول مرة أخرى");
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // Cancelling through the dialog reports this code, and it is ignored so that closing
            // the prompt shows no error.
            if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED)
                return;
            // Any other error closes the prompt and shows the system's message text.
            dialog.dismiss();
            UiHelper.showErrorDialog(context, String.valueOf(errString));
        }
    }
}
