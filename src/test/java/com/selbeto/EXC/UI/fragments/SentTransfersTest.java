/*
 * Tests the sent-transfers list that MainFrag shows in TransfersListFragment when opened with that
 * title. setUp adds a transfer dated today to the server's "transfers" array before the activity
 * starts, so the default today view shows it. The tests change the fragment's date, its type
 * spinner and its filter dialog, then read the transfer numbers through numbers, which waits for
 * an exact row count and lays the list out. The row icons are checked through the intents they
 * start: a share chooser, DetailsActivity and the BondsActivity receipt.
 */
package com.selbeto.EXC.UI.fragments;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbeto.EXC.Entities.Transfer;
import com.selbeto.EXC.UI.activities.BondsActivity;
import com.selbeto.EXC.UI.activities.DetailsActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.util.DateFormatter;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SentTransfersTest {

    private StandIn standIn;
    private MainFrag host;
    /**
     * The fragment whose fields typeSpinner, dateImage, filterImage and fromDate the tests drive
     * and read directly.
     */
    private TransfersListFragment list;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.activate("agent1");
        standIn.login("agent1");
        // Today's transfer, whose notes hold too few digits to count as its number.
        JsonArray transfers = standIn.server.store().array("transfers");
        // Copied from the first stored transfer so the other fields stay valid; the ID and public
        // number are changed so it is a distinct transfer.
        JsonObject today = transfers.get(0).getAsJsonObject().deepCopy();
        today.addProperty("ID", 9);
        today.addProperty("الرقم العام", 50019);
        today.addProperty("ملاحظات", "رقم 1234");
        today.addProperty("عمولة الفرع", 2.5);
        // Dated today so it is the only row of the default today view.
        today.addProperty("التاريخ", DateFormatter.getCurrentDate() + "T08:00:00");
        transfers.add(today);
        host = Robolectric.buildActivity(MainFrag.class, new Intent(RuntimeEnvironment.getApplication(), MainFrag.class)
                .putExtra("t", "الحوالات المرسلة")).setup().get();
        list = (TransfersListFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void listsTodayAPickedDayAllAndNone() throws Exception {
        // The default view shows only today's transfer.
        assertEquals(Arrays.asList("50019"), numbers(1));
        pickDate(2024, 4, 1);
        // Month index 4 is May, so 1 May 2024, which holds two stored transfers.
        assertEquals(Arrays.asList("50011", "880012"), numbers(2));
        // "عرض الكل": the reference, then digits of the notes, then the public number.
        list.typeSpinner.setSelection(1, false);
        // Type index 1 shows every transfer, four rows.
        assertEquals(Arrays.asList("50011", "880012", "123456", "50019"), numbers(4));
        list.typeSpinner.setSelection(0, false);
        assertEquals(Arrays.asList("50019"), numbers(1));
        // 1 January 2020 has no transfers, so a toast appears and the empty view becomes visible.
        pickDate(2020, 0, 1);
        assertTrue(StandIn.pumpUntil(() -> ShadowToast.getLatestToast() != null
                && "لا توجد بيانات".equals(text(ShadowToast.getLatestToast().getView(), R.id.textToast)), 5000));
        assertEquals(View.VISIBLE, host.findViewById(R.id.list_empty).getVisibility());
        // A transfer of that day stored since: a swipe reloads the list.
        JsonObject later = standIn.server.store().array("transfers").get(0).getAsJsonObject().deepCopy();
        later.addProperty("التاريخ", "2020-01-01T09:00:00");
        standIn.server.store().array("transfers").add(later);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // and called directly, as a swipe would call it.
        Field swipe = SwipeRefreshLayout.class.getDeclaredField("mListener");
        swipe.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) swipe.get(host.findViewById(R.id.refresh))).onRefresh();
        // The reload now finds the copy dated that day, which keeps the first transfer's number,
        // 50011.
        assertEquals(Arrays.asList("50011"), numbers(1));
    }

    @Test
    public void aFilterNarrowsTheListAndCancelClearsIt() throws Exception {
        // Waits for the first load before switching type, so the two loads do not overlap.
        numbers(1);
        list.typeSpinner.setSelection(1, false);
        numbers(4);
        View dialog = filterDialog();
        ((Spinner) dialog.findViewById(R.id.spnField)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.etValue)).setText("سالم");
        dialog.findViewById(R.id.filter_btn_apply).performClick();
        // Filtering on the receiver's name keeps three of the four transfers.
        assertEquals(Arrays.asList("50011", "123456", "50019"), numbers(3));
        // The filter icon shows the selected drawable while a filter is active, and goes back to
        // the plain one after a cancel.
        assertEquals(R.drawable.ic_filter_selected, shadowOf(list.filterImage.getDrawable()).getCreatedFromResId());

        filterDialog().findViewById(R.id.filter_btn_cancel).performClick();
        assertEquals(R.drawable.ic_filter, shadowOf(list.filterImage.getDrawable()).getCreatedFromResId());
        // A cancel also resets the start date to today.
        assertEquals(DateFormatter.getCurrentDate(), list.fromDate);
        // A cancel on "التاريخ" reloads twice; once both answers are in, today's transfer shows once.
        filterDialog().findViewById(R.id.filter_btn_cancel).performClick();
        // The condition never holds, so this always pumps the full 300 so both reloads finish
        // before counting.
        StandIn.pumpUntil(() -> false, 300);
        assertEquals(Arrays.asList("50019"), numbers(1));
        list.typeSpinner.setSelection(1, false);
        numbers(4);
    }

    @Test
    public void rowSharesShowsDetailsAndOpensItsReceipt() throws Exception {
        numbers(1);
        // After numbers(1) the only row is today's transfer.
        View row = ((RecyclerView) host.findViewById(R.id.rvTransfersList)).getChildAt(0);
        assertEquals("#250#", text(row, R.id.tvAmount));
        row.findViewById(R.id.imgdel).performClick();
        // The share icon starts a chooser whose inner intent carries the transfer's text.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("رقم الحوالة : 50019") && text.contains("المبلغ : 250 ") && text.contains("المستلم : سالم عبدالله ناصر قاسم"));

        row.findViewById(R.id.imgmore).performClick();
        // The started intent is fed to a new DetailsActivity to check the details it shows.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View shown = details.getWindow().getDecorView();
        assertEquals("50019", text(shown, R.id.tvDetailsNumber));
        assertEquals("سالم عبدالله ناصر قاسم", text(shown, R.id.tvDetailsReceiver));
        assertEquals(DateFormatter.getCurrentDate(), text(shown, R.id.tvDetailsDate));

        row.findViewById(R.id.imgedit).performClick();
        Intent receipt = shadowOf(host).getNextStartedActivity();
        assertEquals(BondsActivity.class.getName(), receipt.getComponent().getClassName());
        // The receipt intent carries the Transfer as a serializable extra under "transfer".
        Transfer shownOnReceipt = (Transfer) receipt.getSerializableExtra("transfer");
        assertEquals(50019, shownOnReceipt.getPublicNumber());
        assertEquals(4.5, shownOnReceipt.getCenterCommission(), 0);
    }

    private void pickDate(int year, int month, int day) {
        list.dateImage.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(BUTTON_POSITIVE).performClick();
    }

    private View filterDialog() {
        list.filterImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("filterDialogFragment")).getView();
    }

    /** The numbers the list shows once it holds that many rows. */
    private List<String> numbers(int count) throws Exception {
        // The looper is idled first so posted loads start, then the exact count is awaited; the
        // 1080 by 5000 layout binds every row so they can be read in order.
        RecyclerView rows = host.findViewById(R.id.rvTransfersList);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandIn.pumpUntil(() -> rows.getAdapter().getItemCount() == count, 5000));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            numbers.add(text(rows.getChildAt(i), R.id.tvTransferNumber));
        return numbers;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
