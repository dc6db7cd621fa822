/*
 * Drives the delivered-transfers screen of MainFrag under Robolectric against the StandIn server.
 * setUp activates and logs in agent1 and opens MainFrag with that screen's title. It then picks a
 * date range in BalanceSheetFragment's form and waits until the request list of the
 * "balanceSheetDialog" fragment holds two rows. The tests share that requests view: they read
 * rows, edit the server's "transfer_requests" array and refresh, or export to PDF or XLS through
 * the storage permission, a folder-picker AlertDialog and the viewer intent started afterwards.
 * Rows can be read only after layOut gives the RecyclerView a fixed size. click idles the main
 * looper so that dialog callbacks have run before the next assertion.
 */
package com.selbeto.EXC.UI.fragments;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.alqasemi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DeliveredTransfersTest {

    /**
     * Started in setUp and stopped in tearDown for every test; its server store holds what the
     * screen loads and what the tests edit.
     */
    private StandIn standIn;
    private MainFrag host;
    /**
     * Root view of the balanceSheetDialog fragment, holding the request list, the refresh icon and
     * the two export icons that every test uses.
     */
    private View requests;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.activate("agent1");
        standIn.login("agent1");
        // Granted before the activity starts so that an export goes straight to the folder picker;
        // the permission test denies it again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(MainFrag.class, new Intent(RuntimeEnvironment.getApplication(), MainFrag.class)
                .putExtra("t", "الحوالات المصروفة")).setup().get();
        BalanceSheetFragment form = (BalanceSheetFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        form.periodSpinner.setSelection(1, false);
        // The range runs from day 1 to day 5 of 2024, month index 4; DatePicker months are
        // zero-based, so this is May.
        pick(form.fromDateInput, 1);
        pick(form.toDateInput, 5);
        // The looper is idled after the click so the dialog fragment's transaction is committed
        // before it is looked up by tag.
        host.findViewById(R.id.btnShowResult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        requests = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("balanceSheetDialog")).getView();
        RecyclerView list = requests.findViewById(R.id.rvTransfersRequestsList);
        // The range holds two stored requests, but the load is asynchronous, so the adapter is
        // polled rather than read at once.
        assertTrue(StandIn.pumpUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        // A RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without this.
        layOut(list);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aRangeListsItsRequestsWithTheirStatesAndRefreshReloadsThem() throws Exception {
        RecyclerView list = requests.findViewById(R.id.rvTransfersRequestsList);
        assertEquals("50011", text(list.getChildAt(0), R.id.tvTransferNumber));
        assertEquals(" تمت الموافقة على الطلب تم التحقق من الهوية", text(list.getChildAt(0), R.id.tvReason));
        // The cast requires the status strip's background to be a ColorDrawable; the expected
        // value is the approval colour of row one.
        assertEquals(Color.parseColor("#1E6705"), ((ColorDrawable) list.getChildAt(0).findViewById(R.id.view_status).getBackground()).getColor());
        assertEquals("50012", text(list.getChildAt(1), R.id.tvTransferNumber));
        assertTrue(text(list.getChildAt(1), R.id.tvReason).startsWith(" تم رفض الطلب "));
        assertEquals(Color.parseColor("#D80B0B"), ((ColorDrawable) list.getChildAt(1).findViewById(R.id.view_status).getBackground()).getColor());

        // This is the live array the server answers from, so editing it in place changes the next
        // response without restarting anything.
        JsonArray stored = standIn.server.store().array("transfer_requests");
        // deepCopy keeps the new number 50014 off the original first request, which would
        // otherwise change too.
        JsonObject added = stored.get(0).getAsJsonObject().deepCopy();
        added.addProperty("TransferNumber", 50014);
        stored.add(added);
        // State 0 on the second request turns it from refused to pending on the next load.
        stored.get(1).getAsJsonObject().addProperty("State", 0);
        requests.findViewById(R.id.ivRefresh).performClick();
        // Three rows are expected: the two originals plus the copy numbered 50014.
        assertTrue(StandIn.pumpUntil(() -> list.getAdapter().getItemCount() == 3, 5000));
        layOut(list);
        // The row that showed the refusal now shows a pending request, without the refusal's red.
        assertTrue(text(list.getChildAt(1), R.id.tvReason).startsWith(" الطلب منتظر "));
        assertEquals(Color.parseColor("#9E9E9E"), ((ColorDrawable) list.getChildAt(1).findViewById(R.id.view_status).getBackground()).getColor());
        // The array is emptied element by element, so the server keeps the same object rather than
        // losing its reference.
        while (stored.size() > 0)
            stored.remove(0);
        requests.findViewById(R.id.ivRefresh).performClick();
        // The empty result is reported by a toast with a custom view, so the text is read from its
        // textToast view.
        assertTrue(StandIn.pumpUntil(() -> ShadowToast.getLatestToast() != null
                && "لا توجد بيانات ".equals(text(ShadowToast.getLatestToast().getView(), R.id.textToast)), 5000));
        // The adapter must actually be emptied, not left holding the three earlier rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void pdfGoesToThePickedFolderAndOpens() throws Exception {
        requests.findViewById(R.id.ivPDF).performClick();
        // Confirming the picker without choosing a folder exports into the external storage root,
        // where the file is then searched for.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE));
        // Index 0 throws if no PDF was written, which fails the test.
        File pdf = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".pdf"))[0];
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        // The extracted text is the failure message, so a mismatch shows what page 1 held.
        assertTrue(text, text.contains("Acme Exchange Co") && text.contains("50011") && text.contains("50012"));
        // After writing, the screen is expected to start a view intent typed application/pdf.
        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void anExportIntoAFolderThatIsGoneSaysWhy() throws Exception {
        // Both export icons share the folder step, so the same failure is checked for each.
        for (int icon : new int[]{R.id.ivPDF, R.id.ivExel}) {
            requests.findViewById(icon).performClick();
            // The root is removed after the picker opens but before it is confirmed, so the write
            // fails. delete succeeds only on an empty directory, which also shows nothing was
            // written yet.
            assertTrue(Environment.getExternalStorageDirectory().delete());
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE));
            // The toast carries the IO error text, and no viewer may be started afterwards.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("No such file or directory"));
            assertNull(shadowOf(host).getNextStartedActivity());
            // Reset so that the second round's check cannot pass on the first round's toast.
            ShadowToast.reset();
            // Recreated so that the next icon's picker opens on an existing root.
            assertTrue(Environment.getExternalStorageDirectory().mkdirs());
        }
    }

    @Test
    public void withoutStorageTheExportAsksAndGoesOnOnceGranted() throws Exception {
        // Denied after setUp granted it, so the export has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Taken before the click; the same dialog afterwards proves that no picker opened while
        // the permission was missing.
        Dialog shown = ShadowDialog.getLatestDialog();
        requests.findViewById(R.id.ivExel).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertSame(shown, ShadowDialog.getLatestDialog());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric only records the request, so the grant is delivered to the activity by hand;
        // the screen then goes on to the picker.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE));
        // Exactly one .xls file in the root shows the export ran once, after the grant.
        assertEquals(1, Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".xls")).length);
    }

    @Test
    public void xlsGoesToAFolderMadeInThePicker() throws Exception {
        requests.findViewById(R.id.ivExel).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The folder list is found by its type in the dialog's view tree and laid out so its rows
        // exist.
        RecyclerView folders = (RecyclerView) find(picker.getWindow().getDecorView(), RecyclerView.class);
        layOut(folders);
        // Position 1 is the row that opens the new-folder dialog, which then becomes the latest
        // dialog.
        folders.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty name is refused with a toast, and the dialog must stay open for another try.
        click(ask.getButton(BUTTON_POSITIVE));
        assertEquals("ادخل اسم مجلد صالح", text(ShadowToast.getLatestToast().getView(), R.id.textToast));
        assertTrue(ask.isShowing());
        ((AppCompatEditText) find(ask.getWindow().getDecorView(), AppCompatEditText.class)).setText("exports");
        ask.getButton(BUTTON_POSITIVE).performClick();
        // Confirming the picker now writes into the new "exports" folder.
        click(picker.getButton(BUTTON_POSITIVE));

        File folder = new File(Environment.getExternalStorageDirectory(), "exports");
        // jxl reads the written workbook; getCell takes the column first, so the header is at row
        // 0 and the first request at row 1.
        Sheet sheet = Workbook.getWorkbook(folder.listFiles((dir, name) -> name.endsWith(".xls"))[0]).getSheet(0);
        assertEquals("رقم الحوالة", sheet.getCell(0, 0).getContents());
        assertEquals("50011", sheet.getCell(0, 1).getContents());
        assertEquals("نجاح", sheet.getCell(1, 1).getContents());
        // Column 3 of row 2 holds the second request's refusal reason.
        assertEquals("بيانات المستلم غير مطابقة", sheet.getCell(3, 2).getContents());
        // The started activity wraps the viewer intent in EXTRA_INTENT, and the viewer's data must
        // be a content URI rather than a file path.
        Intent viewer = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", viewer.getData().getScheme());
    }

    /**
     * Opens the field's date dialog, sets the given day of month index 4 of 2024 and confirms it.
     */
    private void pick(TextView field, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 4, day);
        click(picker.getButton(BUTTON_POSITIVE));
    }

    /**
     * Idles the main looper after the click so that work posted by the click has run.
     */
    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A fixed 1080 by 3000 size is tall enough to bind every row the tests read, up to three.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
    }

    /**
     * Depth-first search that returns the first view of the type in child order, or null if there
     * is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
