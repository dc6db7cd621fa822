/*
 * Steps TestKotlinActivity through the licence flow: the phone number, the activation code, the
 * data download chain that follows activation, and the jumps to LoginActivity. Where the flow
 * starts depends on flags in AccountLookup preferences. activationScreen stores a passed licence
 * request, and behindTheLicence also activates on the StandIn and hands a ChartFragment to
 * onNavigate, which starts the download chain. Server answers are awaited with StandIn.pumpUntil,
 * and dialogs are checked by gathering the text of all their TextViews.
 */
package com.selbeto.EXC.UI.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.UI.fragments.ChartFragment;
import com.selbeto.EXC.alqasemi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.data.AccountDataProvider;
import data.local.prefs.AccountLookup;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class TestKotlinActivityTest {

    private StandIn standIn;
    /**
     * The app's shared AccountLookup, written to set up a state and read to check which flags the
     * activity stored.
     */
    private AccountLookup lookup;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        lookup = AccountLookup.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // A download chain left running would go on asking the next test's stand-in.
        AppController.getInstance().cancelRequests("regions");
        standIn.stop();
    }

    @Test
    public void newInstallRefusesAnUnregisteredNumber() throws Exception {
        // No flags are set, so the activity opens on the phone screen.
        TestKotlinActivity activity = Robolectric.buildActivity(TestKotlinActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.ed_phone);
        // With an empty field the click stops at the field error and sends no request.
        activity.findViewById(R.id.btn_send_phone).performClick();
        assertEquals("قم بإدخال رقم الهاتف أولا", String.valueOf(phone.getError()));

        phone.setText("777123456");
        activity.findViewById(R.id.btn_send_phone).performClick();
        // The server refuses this number, so the dialog must show its message and
        // IsLicenseRequested must stay false.
        assertTrue(StandIn.pumpUntil(() -> dialogText().contains("هذا الرقم غير مسجل لدى الصراف"), 5000));
        assertFalse(lookup.getBoolean("IsLicenseRequested"));
    }

    @Test
    public void activationScreenRefusesTheCodeAndCanGoBackToThePhone() throws Exception {
        // The server rejects "123456", so IsValidated must stay false after the refusal dialog.
        TestKotlinActivity activity = activationScreen();
        ((EditText) activity.findViewById(R.id.ed_code)).setText("123456");
        activity.findViewById(R.id.btn_check_code).performClick();
        assertTrue(StandIn.pumpUntil(() -> dialogText().contains("رمز التفعيل المدخل خاطئ"), 5000));
        assertFalse(lookup.getBoolean("IsValidated"));

        // Going back to the phone screen is a fragment transaction; idling the main looper commits
        // it before ed_phone is looked up.
        activity.findViewById(R.id.txteditphone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.ed_phone));
    }

    @Test
    public void downloadChainFillsEveryTableThenGoesToLogin() throws Exception {
        // A one-element array, so the route's lambda can increase the count.
        int[] lastListAsked = {0};
        // Replaces list 11's route so every request to it is counted, while still answering with
        // the store's "lists" entry "11".
        standIn.server.route("GET", "/ExchangerService/GetDataList/11/", call -> {
            lastListAsked[0]++;
            JsonObject answer = new JsonObject();
            answer.add("dataList", call.store.object("lists").getAsJsonArray("11"));
            return answer;
        });
        TestKotlinActivity activity = behindTheLicence();
        AccountDataProvider provider = new AccountDataProvider(activity);
        provider.open();
        SQLiteDatabase db = provider.getReadableDatabase();
        // The nine tables the chain must fill before it moves on to login.
        String[] tables = {"regions", "targets", "currencies", "purposes", "payment_categories",
                "exchangers", "exchanger_details", "items", "entries"};
        // peekNextStartedActivity leaves the intent in place, so assertStartedLogin can still
        // consume it; the wait allows 10000 ms for the whole chain.
        assertTrue(StandIn.pumpUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                && Arrays.stream(tables).allMatch(t -> DatabaseUtils.queryNumEntries(db, t) > 0), 10000));
        assertEquals(Arrays.asList("الكل", "صنعاء", "عدن", "تعز"), provider.getRegions());
        assertEquals(Arrays.asList("مركز كريتر"), provider.getTargetsByRegion(provider.getRegionId("عدن")));
        provider.close();
        assertStartedLogin(activity);
        // After another 300 ms, list 11 must have been asked exactly once, so the chain does not
        // repeat a list.
        StandIn.pumpUntil(() -> false, 300);
        assertEquals(1, lastListAsked[0]);
    }

    @Test
    public void aListAnsweredWithoutItsDataKeepsItsRowsAndTheChainGoesOn() throws Exception {
        // One payment category, id 3, is stored before the chain runs.
        AccountDataProvider provider = new AccountDataProvider(RuntimeEnvironment.getApplication());
        provider.open();
        provider.insertPaymentCategory(3, "فواتير");
        // Lists "2", "1" and "7" answer with an empty object that has no dataList;
        // payment_categories must still hold only its seeded row, and the chain must still reach
        // login.
        for (String list : new String[]{"2", "1", "7"})
            standIn.server.route("GET", "/ExchangerService/GetDataList/" + list + "/", call -> new JsonObject());
        TestKotlinActivity activity = behindTheLicence();
        assertTrue(StandIn.pumpUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        assertEquals(1, DatabaseUtils.queryNumEntries(provider.getReadableDatabase(), "payment_categories"));
        provider.close();
        assertStartedLogin(activity);
    }

    @Test
    public void skipGoesToLoginWithItsToast() {
        TestKotlinActivity activity = behindTheLicence();
        // Skipping bypasses the download and must show its toast before starting login.
        activity.findViewById(R.id.txtSkip).performClick();
        assertEquals("بعد تسجيل الدخول قم بتحديث البيانات من شاشة تحديث البيانات", ShadowToast.getTextOfLatestToast());
        assertStartedLogin(activity);
    }

    @Test
    public void validatedInstallGoesStraightToLogin() {
        // Activated before the activity is built, so it starts login at once.
        standIn.activate("agent1");
        assertStartedLogin(Robolectric.buildActivity(TestKotlinActivity.class).setup().get());
    }

    /** The activation screen, as after a licence request that passed. */
    private TestKotlinActivity activationScreen() {
        // IsLicenseRequested with a stored phone number makes the activity open on the activation
        // code screen.
        lookup.putBoolean("IsLicenseRequested", true);
        lookup.putString("PhoneNumber", "777123456");
        return Robolectric.buildActivity(TestKotlinActivity.class).setup().get();
    }

    /** The activated state stored and a ChartFragment handed over, as ActivationCodeFragment.onSuccess does. */
    private TestKotlinActivity behindTheLicence() {
        TestKotlinActivity activity = activationScreen();
        // Activates on the server after the screen is built, then navigates with index 2. Idling
        // the looper commits that navigation and starts the download chain.
        standIn.activate("agent1");
        activity.onNavigate(new ChartFragment(), 2);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Consumes the next started intent, which must target LoginActivity, and requires this
     * activity to be finishing.
     */
    private static void assertStartedLogin(TestKotlinActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or it is no longer showing, so a wait
        // never matches the text of a dismissed dialog.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /**
     * Joins each TextView's text with a newline after it, walking view groups depth first.
     */
    private static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
