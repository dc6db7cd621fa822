/*
 * Opens MainFrag with the buying or selling request title in its "t" extra, then submits the form
 * through a password dialog and a confirmation dialog. The tests check what reaches the server
 * store's "buy_sell_requests" array. setUp activates and logs in agent1 and stores currencies 1
 * and 3, which fill spinner positions 0 and 1. send builds a fresh activity for every submission,
 * and confirm enters "1234" and presses the confirmation dialog's yes or no button.
 */
package com.selbeto.EXC.UI.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.alqasemi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.data.AccountDataProvider;
import testsupport.StandIn;

/** Buying and selling requests, from their menu titles, behind the licence. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    private StandIn standIn;
    /**
     * The MainFrag built by the latest send; the amount test reads its field error.
     */
    private MainFrag activity;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.activate("agent1");
        standIn.login("agent1");
        AccountDataProvider lists = new AccountDataProvider(RuntimeEnvironment.getApplication());
        lists.open();
        lists.insertCurrency(1, "ريال يمني");
        lists.insertCurrency(3, "دولار أمريكي");
        lists.close();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void buyingAndSellingRequestsAreStoredAfterPasswordAndConfirmation() throws Exception {
        // The array is fetched once and read again on every pass of the waits below.
        JsonArray stored = requests();
        // Spinner position 1 is the second stored currency, which is why row 0 expects the dollar
        // name and request number 1.
        send(R.string.buying_request, 1, "150");
        confirm(true);
        assertTrue(StandIn.pumpUntil(() -> stored.size() == 1 && dialogHas("تم حفظ الطلب رقم 1"), 5000));
        // Position 0 gives the Yemeni rial. 75.5 keeps its fraction and is compared within 0.001.
        send(R.string.selling_request, 0, "75.5");
        confirm(true);
        assertTrue(StandIn.pumpUntil(() -> stored.size() == 2 && dialogHas("تم حفظ الطلب رقم 2"), 5000));
        assertRow(stored.get(0).getAsJsonObject(), "Buy", "دولار أمريكي", 150);
        assertRow(stored.get(1).getAsJsonObject(), "Sell", "ريال يمني", 75.5);
    }

    @Test
    public void cancellingTheSecondDialogSendsNothing() throws Exception {
        send(R.string.buying_request, 1, "150");
        confirm(false);
        // Pumps a full 500 ms so a late request would arrive before the store is checked for zero
        // rows.
        StandIn.pumpUntil(() -> false, 500);
        assertEquals(0, requests().size());
    }

    @Test
    public void emptyOrZeroAmountStopsWithItsFieldError() {
        // An empty amount and "0" are both refused. The latest dialog is compared by identity,
        // which proves no password dialog opened.
        for (String amount : new String[]{"", "0"}) {
            Dialog before = ShadowDialog.getLatestDialog();
            send(R.string.selling_request, 0, amount);
            assertEquals("الرجاء ادخال المبلغ", ((EditText) activity.findViewById(R.id.edAmount)).getError().toString());
            assertSame(before, ShadowDialog.getLatestDialog());
        }
    }

    private void send(int title, int currency, String amount) {
        Application app = RuntimeEnvironment.getApplication();
        // The title resource's text in "t" decides which fragment MainFrag shows.
        activity = Robolectric.buildActivity(MainFrag.class, new Intent(app, MainFrag.class).putExtra("t", app.getString(title))).setup().get();
        ((Spinner) activity.findViewById(R.id.spCurrency)).setSelection(currency);
        ((EditText) activity.findViewById(R.id.edAmount)).setText(amount);
        activity.findViewById(R.id.btnSend).performClick();
    }

    /** The password, then the second dialog's confirm or cancel button. */
    private void confirm(boolean yes) {
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edUser)).setText("1234");
        password.findViewById(R.id.btnYes).performClick();
        Dialog summary = ShadowDialog.getLatestDialog();
        // The second dialog must be the request summary before its button is pressed.
        assertTrue(((TextView) summary.findViewById(R.id.txtMsg)).getText().toString().contains("هل ترغب بإرسال الطلب"));
        summary.findViewById(yes ? R.id.btnYes : R.id.btnNo).performClick();
    }

    private JsonArray requests() {
        return standIn.server.store().array("buy_sell_requests");
    }

    private static boolean dialogHas(String text) {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    private static String texts(View view) {
        // Text is joined with no separator, so dialogHas can match text that spans adjacent views.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    private static void assertRow(JsonObject row, String type, String currency, double amount) {
        assertEquals("agent1", row.get("UserName").getAsString());
        assertEquals(type, row.get("RequestType").getAsString());
        assertEquals(currency, row.get("CurrencyName").getAsString());
        assertEquals(amount, row.get("Amount").getAsDouble(), 0.001);
    }
}
