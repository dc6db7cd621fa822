/*
 * Robolectric tests of the login screens against a StandIn server that is started with agent1
 * activated before each test and stopped after it. submit fills the user and password fields and
 * presses login. assertLandsOnMain then waits for the next activity and checks the stored account
 * fields, the encrypted password, the server session and the version flag. dialogText and
 * findButton walk the latest dialog's view tree to read its text or find its first button.
 */
package com.selbeto.EXC.UI.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.alqasemi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.ui.util.CryptoUtils;
import data.local.prefs.AccountLookup;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.activate("agent1");
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void seededUserLogsInAndLandsOnMain() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertLandsOnMain(activity, submit(activity, "agent1", "1234"));
    }

    @Test
    public void customScreenLogsInTheSameWay() throws Exception {
        LoginActivityCustom activity = Robolectric.buildActivity(LoginActivityCustom.class).setup().get();
        // The custom screen hides the fingerprint button but must log in the same way.
        assertEquals(View.GONE, activity.findViewById(R.id.btnFinger).getVisibility());
        assertLandsOnMain(activity, submit(activity, "agent1", "1234"));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(activity, "agent1", "9999");
        // The error is shown only after the server answers, so the dialog text is polled for up to
        // 5000 ms.
        assertTrue(StandIn.pumpUntil(() -> dialogText().contains("كلمة المرور غير صحيحة"), 5000));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldNoNetworkAndExpiredSessionShowTheirMessages() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The empty user name is caught before any request and reported as an error on the field.
        submit(activity, "", "1234");
        assertEquals("الرجاء إدخال اسم المستخدم", ((EditText) activity.findViewById(R.id.edUserName)).getError().toString());

        // With no active network the next submit shows a connection dialog instead of logging in.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit(activity, "agent1", "1234");
        assertTrue(dialogText().contains("تحقق من اتصالك"));

        // A second LoginActivity started with InvaildSession true must show the expired-session
        // dialog when it starts.
        Intent expired = new Intent(activity, LoginActivity.class).putExtra("InvaildSession", true);
        Robolectric.buildActivity(LoginActivity.class, expired).setup();
        assertTrue(dialogText().contains("انتهت صلاحية الجلسة"));
    }

    @Test
    public void fingerprintLogsInWithTheStoredUserWhenEnabled() throws Exception {
        // The stored login gives the fingerprint path a user to log in as.
        standIn.login("agent1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btnFinger).performClick();
        // With enable_finger still unset, the first press only asks for fingerprint to be turned
        // on.
        assertTrue(dialogText().contains("يرجى تفعيل البصمة"));

        AppController.getDefaultPreferences().edit().putBoolean("enable_finger", true).commit();
        // The shadow sensor reports hardware and one enrolled fingerprint; authenticationSucceeds
        // then fires the callback that the second press registered.
        ShadowFingerprintManager sensor = Shadow.extract(activity.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        activity.findViewById(R.id.btnFinger).performClick();
        sensor.authenticationSucceeds();
        // No submit was made here, so the user name checked is the one stored by standIn.login.
        assertLandsOnMain(activity, "agent1");
    }

    @Test
    public void deviceIdIsCopiedToTheClipboard() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btnDeviceId).performClick();
        // The value shown, copied and stored must all equal what AppController.getDeviceId
        // returns.
        String deviceId = AppController.getDeviceId(activity);
        assertTrue(dialogText().contains(deviceId));
        // findButton returns the first Button in the dialog's tree, which is pressed here as the
        // copy action.
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(deviceId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(deviceId, AccountLookup.getInstance(activity).getString("DeviceID"));
    }

    @Test
    public void deactivationAfterTheRightPasswordClearsTheFlags() throws Exception {
        // A stored login is needed so the password typed into the confirm dialog has something to
        // be checked against.
        standIn.login("agent1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btnDeactivate).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.edUser)).setText("1234");
        // Confirming with the right password must clear both flags, finish this activity and start
        // TestKotlinActivity.
        confirm.findViewById(R.id.btnYes).performClick();
        AccountLookup lookup = AccountLookup.getInstance(activity);
        assertFalse(lookup.getBoolean("IsValidated"));
        assertFalse(lookup.getBoolean("IsLicenseRequested"));
        assertTrue(activity.isFinishing());
        assertEquals(TestKotlinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the user name so that it can be passed straight to assertLandsOnMain.
     */
    private static String submit(Activity activity, String userName, String password) {
        ((EditText) activity.findViewById(R.id.edUserName)).setText(userName);
        ((EditText) activity.findViewById(R.id.edPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return userName;
    }

    private void assertLandsOnMain(Activity activity, String userName) throws Exception {
        // peek leaves the intent in place, so getNextStartedActivity on the next line can still
        // read it.
        assertTrue(StandIn.pumpUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AccountLookup lookup = AccountLookup.getInstance(activity);
        assertEquals(userName, lookup.getString("UserName"));
        assertEquals("محمد أحمد علي", lookup.getString("FullName"));
        assertEquals("10101", lookup.getString("AccountNumber"));
        // The stored password is encrypted, and decrypting it with the key string given here must
        // give back the typed one.
        assertEquals("1234", CryptoUtils.decrypt(lookup.getString("Password"), "ENCRYPTION_KEY_PLACEHOLDER"));
        assertEquals(userName, standIn.server.store().sessionUser(SessionManager.getActiveUser().getSessionId()));
        assertTrue(SessionManager.isVersionChecked());
    }

    /** The texts of the latest dialog, joined. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog the result is an empty string, so the contains checks fail rather than
        // throw.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    private static String texts(View view) {
        // Depth-first: a text view's text comes before its children's, and each text ends with a
        // newline.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    private static Button findButton(View view) {
        // Depth-first search that returns the first Button found, or null when the tree has none.
        if (view instanceof Button)
            return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
