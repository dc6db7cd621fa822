/*
 * Tests the send-transfer and transfer-to-account screens of MainFrag against the StandIn server.
 * setUp logs in and runs SyncTask for four list types into AccountDataProvider, so that the
 * screens' spinners and accounts are filled. open writes the ask_confirm_password preference
 * before starting the activity with the screen's title, which decides whether a password dialog
 * comes first. The helpers fill fields, answer the password dialog, confirm the "dialog"
 * confirmation fragment and press the success dialog's button to start the receipt. The tests then
 * compare the records in the server store with the receipt's text, which texts collects in view
 * order.
 */
package com.selbeto.EXC.UI.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.UI.activities.BondsActivity;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.UI.activities.TransferToAccountActivity;
import com.selbeto.EXC.alqasemi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.data.AccountDataProvider;
import app.ui.util.DateFormatter;
import app.ui.util.SyncTask;
import testsupport.StandIn;

/** Send a transfer and transfer to an account, each from its menu entry, behind the licence. */
@RunWith(RobolectricTestRunner.class)
public class TransferScreensTest {

    private StandIn standIn;
    private MainFrag activity;
    /**
     * Kept so that a test can recreate the activity while a dialog is open.
     */
    private ActivityController<MainFrag> controller;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.activate("agent1");
        standIn.login("agent1");
        Application app = RuntimeEnvironment.getApplication();
        AccountDataProvider lists = new AccountDataProvider(app);
        lists.open();
        // A one-element array lets the callback lambda count completions.
        int[] synced = {0};
        // Every callback counts, whether or not the sync succeeded, so the wait ends once all four
        // types have answered.
        for (int type : new int[]{0, 2, 1, 5})
            new SyncTask(app, lists, ok -> synced[0]++).sync(type);
        assertTrue(StandIn.pumpUntil(() -> synced[0] == 4, 5000));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private void open(int title, boolean askPassword) {
        // commit writes synchronously, so the activity reads the new value when it is created.
        AppController.getDefaultPreferences().edit().putBoolean("ask_confirm_password", askPassword).commit();
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainFrag.class, new Intent(app, MainFrag.class).putExtra("t", app.getString(title))).setup();
        activity = controller.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Types the text key by key at the cursor, as the keyboard does. */
    private void keys(int id, String text) {
        EditText field = view(id);
        for (char key : text.toCharArray())
            field.getText().insert(field.getSelectionEnd(), String.valueOf(key));
    }

    private static String texts(View v) {
        // Each TextView's text is followed by a newline, in view-tree order; the receipt checks
        // rely on both.
        if (v instanceof TextView)
            return ((TextView) v).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    private static View find(View v, String text) {
        // contentEquals compares against the CharSequence itself, so styled text also matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or it was dismissed, so a contains check
        // keeps waiting.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : texts(t.getView());
    }

    /** Fills the send form with the amount and a receiver, and sends it. */
    private void send(String amount) {
        // The amount is typed key by key, while the receiver fields are set in one step.
        keys(R.id.edAmount, amount);
        type(R.id.edreciver, "أحمد علي سالم محمد");
        type(R.id.edphonereciver, "777000111");
        view(R.id.btnSend).performClick();
    }

    /** Types the password into the confirmation and confirms it. */
    private void confirmPassword() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edUser)).setText("1234");
        d.findViewById(R.id.btnYes).performClick();
    }

    /** Waits for the AlertDialogFragment, checks its text, confirms it. */
    private void confirm(String expected) throws InterruptedException {
        // The confirmation fragment arrives asynchronously under the tag "dialog", so it is
        // awaited before its text is checked.
        assertTrue(StandIn.pumpUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null, 5000));
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
        assertTrue(texts(dialog), texts(dialog).contains(expected));
        dialog.findViewById(R.id.btnYes).performClick();
    }

    /** Presses the success dialog's button and starts the receipt it opens. */
    private <A extends android.app.Activity> A receipt(String button, Class<A> type) throws InterruptedException {
        // The success dialog is a plain Dialog, so its button is found by its label rather than by
        // an id.
        assertTrue(StandIn.pumpUntil(() -> dialogText().contains(button), 5000));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The receipt activity is built from the intent MainFrag started, so its text can be read.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void quoteShowsTheCommissionForTheAmount() throws Exception {
        open(R.string.send_transfer, true);
        ((Spinner) view(R.id.spCurrency)).setSelection(2);
        type(R.id.edAmount, "250");
        view(R.id.btnGetCommission).performClick();
        assertTrue(StandIn.pumpUntil(() -> ((TextView) view(R.id.txtCommission)).length() > 0, 5000));
        assertEquals("5 دولار أمريكي", ((TextView) view(R.id.txtCommission)).getText().toString());
    }

    @Test
    public void sendStoresTheTransferAndOpensItsReceipt() throws Exception {
        open(R.string.send_transfer, true);
        send("2750.5");
        confirmPassword();
        confirm("عمولة الحوالة : 500 ريال يمني");
        BondsActivity bonds = receipt("عرض سند الحوالة", BondsActivity.class);
        JsonArray transfers = standIn.server.store().array("transfers");
        // The newest stored transfer is the last element of the array.
        JsonObject stored = transfers.get(transfers.size() - 1).getAsJsonObject();
        assertEquals("أحمد علي سالم محمد", stored.get("المستلم").getAsString());
        assertEquals(2750.5, stored.get("مبلغ الحوالة").getAsDouble(), 0);
        String receipt = texts(bonds.getWindow().getDecorView());
        assertTrue(receipt, receipt.contains(stored.get("الرقم العام").getAsString() + "\n"));
        // Checks that the amount in words includes the fraction of 2750.5.
        assertTrue(receipt, receipt.contains("ألفان وسبعمائة وخمسون وخمسون من مائة\n") && receipt.contains("أحمد علي سالم محمد"));
    }

    @Test
    public void theConfirmationSendsForTheScreenRecreatedUnderIt() throws Exception {
        // With false no password dialog comes first, so the send leads straight to the
        // confirmation fragment.
        open(R.string.send_transfer, false);
        send("300");
        assertTrue(StandIn.pumpUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null, 5000));
        // The activity is recreated under the confirmation fragment; confirming on the restored
        // fragment must still send and open the receipt.
        activity = controller.recreate().get();
        confirm("عمولة الحوالة : 500 ريال يمني");
        receipt("عرض سند الحوالة", BondsActivity.class);
    }

    @Test
    public void eachMissingOrWrongFieldStopsTheSend() {
        open(R.string.send_transfer, true);
        EditText amount = view(R.id.edAmount), receiver = view(R.id.edreciver);
        type(R.id.edAmount, "300");
        type(R.id.edreciver, "أحمد علي سالم محمد");
        int[] spinners = {R.id.spTarget, R.id.spCurrency, R.id.spnPurpose};
        String[] messages = {"قم باختيار الجهة", "قم باختيار العملة", "قم باختيار الغرض"};
        // Each spinner is emptied in turn to get its own toast, and its full adapter is put back
        // before the next one.
        for (int i = 0; i < 3; i++) {
            Spinner s = view(spinners[i]);
            SpinnerAdapter full = s.getAdapter();
            s.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new ArrayList<String>()));
            view(R.id.btnSend).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            s.setAdapter(full);
        }
        // Each case holds the amount, the receiver and the error expected on whichever of those
        // two fields rejects it.
        String[][] cases = {{"", "أحمد علي سالم محمد", "الرجاء ادخال المبلغ"}, {"0", "أحمد علي سالم محمد", "غير مسموح بإدخال القيمة 0 "},
                {"300", "", "الرجاء إدخال اسم المستلم"}, {"300", "أحمد علي", "الرجاء ادخال اسم المستلم الرباعي"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            receiver.setText(c[1]);
            // Errors are cleared before each press so the error read afterwards comes from that
            // press.
            amount.setError(null);
            receiver.setError(null);
            view(R.id.btnSend).performClick();
            assertEquals(c[2], String.valueOf(amount.getError() != null ? amount.getError() : receiver.getError()));
        }
        receiver.setText("أحمد علي سالم محمد");
        view(R.id.btnSend).performClick();
        assertEquals("الرجاء إدخال رقم المستلم", String.valueOf(((EditText) view(R.id.edphonereciver)).getError()));
        // No dialog may open while the phone number is missing.
        assertNull(ShadowDialog.getLatestDialog());
        type(R.id.edphonereciver, "777000111");
        view(R.id.btnSend).performClick();
        // With every field valid the password dialog opens, since open was given true.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edUser));
    }

    @Test
    public void accountTransferMovesTheAmountAndOpensItsReceipt() throws Exception {
        open(R.string.transfer_to_account, true);
        type(R.id.edAccountNumber, "10202");
        keys(R.id.edAmount, "1500.5");
        view(R.id.btnSend).performClick();
        confirmPassword();
        // The confirmation shows the account name and the amount with a thousands separator.
        confirm("اسم الحساب علي حسن للتحويلات الملبغ : 1,500.5 ريال يمني");
        TransferToAccountActivity receipt = receipt("عرض سند التحويل", TransferToAccountActivity.class);
        JsonArray entries = standIn.server.store().array("entries");
        // The transfer is expected to add two entries, debit then credit, at the end of the array.
        JsonObject debit = entries.get(entries.size() - 2).getAsJsonObject(), credit = entries.get(entries.size() - 1).getAsJsonObject();
        // The sender's account 10101 is debited in Madeen and 10202 is credited in Dain, and both
        // entries share one record number.
        assertEquals("10101 1500.5 0.0", debit.get("AccountNumber").getAsString() + " " + debit.get("Madeen") + " " + debit.get("Dain"));
        assertEquals("10202 0.0 1500.5", credit.get("AccountNumber").getAsString() + " " + credit.get("Madeen") + " " + credit.get("Dain"));
        assertEquals(debit.get("RECORDNUMBER"), credit.get("RECORDNUMBER"));
        String shown = texts(receipt.getWindow().getDecorView());
        // The receipt shows the shared record number and today's date.
        assertTrue(shown, shown.contains("رقم القيد\n" + debit.get("RECORDNUMBER") + "\nالتاريخ\n" + DateFormatter.getCurrentDate() + "\n"));
        assertTrue(shown, shown.contains("محمد أحمد للصرافة\nإلى حساب\nعلي حسن للتحويلات\n") && shown.contains("ألف وخمسمائة وخمسون من مائة\n"));
    }

    @Test
    public void accountTransferRefusals() throws Exception {
        open(R.string.transfer_to_account, false);
        EditText amount = view(R.id.edAmount), account = view(R.id.edAccountNumber);
        view(R.id.btnSend).performClick();
        assertEquals("الرجاء ادخال المبلغ", String.valueOf(amount.getError()));
        type(R.id.edAmount, "100");
        view(R.id.btnSend).performClick();
        assertEquals("الرجاء إدخال رقم الحساب", String.valueOf(account.getError()));
        type(R.id.edAccountNumber, "10101");
        view(R.id.btnSend).performClick();
        // A transfer to one's own account 10101 is refused by a toast, without opening any dialog.
        assertTrue(StandIn.pumpUntil(() -> toast().contains("لا يمكنك التحويل من حسابك إلى نفس حسابك"), 2000));
        assertNull(ShadowDialog.getLatestDialog());
        type(R.id.edAccountNumber, "99999");
        view(R.id.btnSend).performClick();
        // An unknown account is reported in a dialog, and no confirmation fragment is added.
        assertTrue(StandIn.pumpUntil(() -> dialogText().contains("لا يوجد حساب بهذا الرقم"), 5000));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
