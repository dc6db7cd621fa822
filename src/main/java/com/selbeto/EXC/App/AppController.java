/*
 * Sets up the application process once and then serves as a static entry point. onCreate records
 * the instance, applies the stored font and language, runs shared initialisation, requests the
 * messaging token for validated notification-enabled customers and installs a crash listener. It
 * also lazily holds a Volley request queue, hands out preference stores and derives a device
 * identifier from the Wi-Fi MAC address and the Android ID. Static helpers that read instance work
 * only after onCreate has run.
 */
package com.selbeto.EXC.App;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.base.ApiRequestSender;
import app.common.AppInitializer;
import app.ui.util.CrashCatcher;

import androidx.multidex.MultiDex;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.Volley;

import com.google.gson.Gson;
import com.securepreferences.SecurePreferences;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import com.selbeto.EXC.Api.SignatureHolder;
import com.selbeto.EXC.alqasemi.R;
import com.google.firebase.iid.FirebaseInstanceId;
import data.local.prefs.AccountLookup;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings({"JavaDoc", "WeakerAccess"})
public class AppController extends Application {

    // This evaluates to "com.selbeto.EXC.App". SessionManager uses it as its preferences file
    // name, so changing the package renames that file.
    public static final String packageName = AppController.class.getPackage().getName();
    public static String versionName = "1.0.0";
    public static String deviceId = "0000000000000000";
    public static String androidId = "0000000000000000";

    // The app offers Arabic and English; SessionManager.applyLanguage falls back to Arabic.
    public static final List<Locale> supportedLocales = Arrays.asList(new Locale("ar"), new Locale("en"));

    private String port = "6668";

    // Requests time out after 40 seconds with zero retries, so the backoff multiplier never comes
    // into play.
    public static DefaultRetryPolicy createDefaultRetryPolicy() {
        return new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    // Wraps the checked hashing exceptions in an IllegalStateException so callers need no try
    // block. SHA-256 and UTF-8 are both required by the Java platform.
    public static String getDeviceId(Context context) {
        try {
            return computeDeviceId(context);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            throw new IllegalStateException("Could not determine device identifier", e);
        }
    }

    // nameUUIDFromBytes hashes the input again and sets the version bits, so the same digest
    // always yields the same lower-case UUID string.
    private static String uuidFromBytes(byte[] bytes) {
        return UUID.nameUUIDFromBytes(bytes).toString().toLowerCase();
    }

    // Order matters here: the MAC bytes go in first, then the Android ID bytes, with no separator
    // between them.
    private static byte[] hashSha256(String macAddress, String androidId) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.reset();
        md.update(macAddress.getBytes("UTF-8"));
        md.update(androidId.getBytes("UTF-8"));
        return md.digest();
    }

    // The MAC address and the Android ID are each replaced by a string of zeros when absent. The
    // pair is SHA-256 hashed and the digest is turned into a UUID.
    private static String computeDeviceId(Context context) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return uuidFromBytes(hashSha256(getMacAddress2(context), getAndroidId(context)));
    }

    // Performs the same upload as FBService's token refresh, but it is started from the token
    // fetch in onCreate and reports to RidResponseListener.
    void sendRidToServer(String token) {
        Map<String, String> params = new HashMap<>();
        String phoneNumber = AccountLookup.getInstance(getApplicationContext()).getString("PhoneNumber");

        params.put("mobileNumber", phoneNumber);
        params.put("rid", token);
        params.put("securityKey", SignatureHolder.Md5Hasher.sign(phoneNumber));
        params.put("packageName", getApplicationContext().getPackageName());

        String json = new Gson().toJson(params);
        new ApiRequestSender().request(getApplicationContext(), System.getProperty("notify.baseUrl", "https://notify.example") + "/api/Register/UpdateRid"
                , json, "", new RidResponseListener(this));
    }

    public static RetryPolicy createNoRetryPolicy() {
        return new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    // Set in onCreate and null before then, so getInstance, getDefaultPreferences and
    // SessionManager all depend on onCreate having run.
    private static AppController instance;

    private RequestQueue requestQueue;

    // Returns the MAC address of the current Wi-Fi connection, or twelve zeros when none is
    // reported.
    private static String getMacAddress2(Context context) {
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        if (macAddress == null)
            macAddress = "000000000000";
        return macAddress;
    }

    // Posts the toast to the main looper, so it can be called from any thread, including the crash
    // listener's.
    void showToast(String msg) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, msg));
    }

    // Falls back to sixteen zeros when the secure setting is missing.
    private static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null)
            androidId = "0000000000000000";
        return androidId;
    }

    public static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    // Creates the Volley queue on first use and reuses it on later calls.
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    // Requests with an empty or null tag are tagged "TestFB", so cancelRequests("TestFB") cancels
    // all of them together.
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        tag = TextUtils.isEmpty(tag) ? "TestFB" : tag;
        req.setTag(tag);
        getRequestQueue().add(req);
        System.setProperty("http.keepAlive", "true");
    }

    @SuppressWarnings("unused")
    public void cancelRequests(Object tag) {
        // Does nothing if no request was ever queued, so no queue is created just to cancel.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public void setPort(String port) {
        this.port = port;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex must be installed here, before onCreate, so that on API levels below 21 classes
        // outside the primary dex can be loaded.
        MultiDex.install(this);
    }

    private SecurePreferences preferences;

    // Created on the first call and cached; later calls return the same store backed by
    // my_prefs.xml.
    public SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = new SecurePreferences(this, "", "my_prefs.xml");
            SecurePreferences.setLoggingEnabled(true);
        }
        return preferences;
    }

    // Builds a new store over my_prefs_2000.xml on every call. Its key comes from the device
    // serial and a freshly generated salt. Returns null if key generation fails, so callers must
    // check the result.
    public SharedPreferences getSecurePreferences() {
        try {
            AesCbcWithIntegrity.SecretKeys generatedSecretKey = AesCbcWithIntegrity.generateKeyFromPassword(Build.SERIAL, AesCbcWithIntegrity.generateSalt(), 1000);
            return new SecurePreferences(this, generatedSecretKey, "my_prefs_2000.xml");
        } catch (GeneralSecurityException e) {
            Log.e("TestFB", "Failed to create custom key for SecurePreferences", e);
            return null;
        }
    }

    String[] notificationCustomers;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so the static helpers used below, getDefaultPreferences
        // and SessionManager, can reach the application.
        instance = this;

        notificationCustomers = getResources().getStringArray(R.array.array_for_customers_have_notifications_avilable);

        // The font file name comes from the font_list preference, defaulting to NeoSansArabic.ttf,
        // and the file is loaded from the fonts asset folder in place of the SERIF typeface.
        String fontFilename = AppController.getDefaultPreferences().getString("font_list", "NeoSansArabic.ttf");
        FontsOverride.setDefaultFont(getApplicationContext(), "SERIF", "fonts/" + fontFilename);

        AppInitializer.initialize();
        SessionManager.applyLanguage(instance);

        // Same gate as in FBService: the token is fetched and uploaded only for a validated
        // account whose customer list contains "sampleclient".
        if (AccountLookup.getInstance(getApplicationContext()).getBoolean("IsValidated") && Arrays.asList(notificationCustomers).contains("sampleclient"))
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenCompleteListener(this));

        // Installed last; from here on, uncaught exceptions are reported by toasting their
        // message.
        CrashCatcher.install(new CrashReportHandler(this));
    }
}
