/*
 * Fills the account statement form in MainFrag and reads the HTML that BalanceSheetFragment loads
 * into its WebView. It covers each period type, credit-only filtering and an account transfer seen
 * from both accounts, and it exports the report to XLS and PDF and reads the files back. report is
 * the single path: a fresh host, the period type, the date typed or picked, the optional credit
 * filter, the show button, then a wait for the page load. The sheet field keeps the last report's
 * fragment so the export tests can click its icons.
 */
package com.selbeto.EXC.UI.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.selbeto.EXC.Entities.Transfer2;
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
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import app.api.ServerCall;
import app.balance.sheet.BalanceSheetFragment;
import app.base.ApiRequestSender;
import app.contract.LicenseApi;
import app.data.AccountDataProvider;
import app.ui.util.AmountWords;
import app.ui.util.DateFormatter;
import jxl.Sheet;
import jxl.Workbook;
import testsupport.StandIn;

/** The account statement, from its menu entry, behind the licence: agent1's seeded Yemeni rial entries. */
@RunWith(RobolectricTestRunner.class)
public class AccountStatementTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandIn standIn;
    private MainFrag host;
    /**
     * Set by every report call; the export steps click icons in this fragment's view.
     */
    private BalanceSheetFragment sheet;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.activate("agent1");
        standIn.login("agent1");
        AccountDataProvider lists = new AccountDataProvider(app);
        lists.open();
        lists.insertCurrency(1, "ريال يمني");
        lists.insertCurrency(3, "دولار أمريكي");
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void eachPeriodTypeShowsItsReport() throws Exception {
        // Type 0 sums up to the date: debit 15,000 and credit 42,500 leave 27,500 in the account
        // holder's favour, written out in words.
        String html = report(0, "2024-03-10", null, false);
        assertHas(html, "<th>العملة</th><th>مدين</th><th>دائن</th><th>البيان</th>", " حتى يوم 2024-03-10",
                "<td>15,000</td><td>42,500</td><td>لكم " + AmountWords.toWords(27500.0) + " ريال يمني</td>");
        // Type 1 lists one day's entries: a net -12,500, whose words follow the other wording.
        html = report(1, "2024-03-10", null, false);
        assertHas(html, "<th>رقم المستند</th>", "سحب نقدي", "عمولة حوالات", ">-12,500<", ">الرصيد<", "عليكم  " + AmountWords.toWords(12500.0));
        // Type 2 takes its month from the picker, and the static TransactionFormFragment.dateFrom
        // becomes the first of that month.
        html = report(2, null, null, false);
        assertHas(html, "<th>يمني مدين</th>", " خلال شهر 2024-03", ">15,000<", ">60,000<", "تسديد مستحقات");
        assertEquals("2024-03-01", TransactionFormFragment.dateFrom);
        // Type 3 covers a range with a previous balance. The totals are 75,000 debit and 42,500
        // credit, so the balance is 42,500 - 75,000 = -32,500.
        html = report(3, "2024-03-01", "2024-03-31", false);
        assertHas(html, "<th>الرصيد</th><th>حالته</th>", "رصيد سابق", ">40,000<", ">27,500<", ">الإجمالي<", ">75,000<",
                ">42,500<", ">-32,500<", "عليكم  " + AmountWords.toWords(32500.0));
    }

    @Test
    public void creditsOnlyAndAnAccountTransferInBothStatements() throws Exception {
        // With credits only, just the 42,500 remains and the balance words follow the credit
        // wording.
        assertHas(report(3, "2024-03-01", "2024-03-31", true), ">42,500<", "لكم  " + AmountWords.toWords(42500.0));
        Transfer2 transfer = new Transfer2();
        transfer.setExchangerAccountName("علي حسن للتحويلات");
        transfer.setCurrncyName("ريال يمني");
        transfer.setAmount(1500);
        transfer.setNotes("دفعة");
        // Either callback stores its response, so the wait below ends on success or error alike.
        String[] answer = {null};
        new ApiRequestSender().request(app, "", ServerCall.buildRequest(app, 0, new Gson().toJson(transfer), "EBS.Accounts.frmSimpleTies", "").toString(),
                "t", new LicenseApi.ActivationResponseListener() {
                    public void onError(String response) { answer[0] = response; }
                    public void onSuccess(String response) { answer[0] = response; }
                });
        assertTrue(StandIn.pumpUntil(() -> answer[0] != null, 5000));
        String today = DateFormatter.getCurrentDate();
        // The transfer is dated today: agent1's statement shows -1,500 towards the named account,
        // and agent2's shows +1,500 from agent1's account name.
        assertHas(report(1, today, null, false), "تحويل إلى حساب علي حسن للتحويلات دفعة", ">-1,500<");
        standIn.login("agent2");
        assertHas(report(1, today, null, false), "تحويل من حساب محمد أحمد للصرافة دفعة", ">1,500<");
    }

    @Test
    public void xlsOnceStorageIsGrantedAndPdfHoldTheRowsAndTotals() throws Exception {
        report(3, "2024-03-01", "2024-03-31", false);
        File dir = Environment.getExternalStorageDirectory();
        // The first Excel click requests storage permission. The grant is fed back through
        // onRequestPermissionsResult, after which the folder dialog appears.
        sheet.getView().findViewById(R.id.ivExel).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        pickFolder();
        // Matches a header row, one detail row, and the totals row followed by the balance row.
        assertHas(xlsRows(dir), "|مدين|دائن|الرصيد|حالته|", "\n|15,000|0|25,000|لكم|2024-03-10 10:15:00|سند صرف|2|سحب نقدي\n",
                "\n|75,000|42,500|||الإجمالي|||\n|-32,500|0|||الرصيد|||");
        sheet.getView().findViewById(R.id.ivPDF).performClick();
        pickFolder();
        assertHas(pdfText(dir), "75,000", "42,500", "32,500", "27,500");
        // The month report exports all its nine columns.
        report(2, null, null, false);
        sheet.getView().findViewById(R.id.ivExel).performClick();
        pickFolder();
        // The month export's first data row has one filled amount and seven zero columns.
        assertHas(xlsRows(dir), "\n|15,000|0|0|0|0|0|0|0|");
        sheet.getView().findViewById(R.id.ivPDF).performClick();
        pickFolder();
        assertHas(pdfText(dir), "60,000");
    }

    private static String pdfText(File dir) throws Exception {
        // Reads page 1 of the first PDF found in the folder.
        return PdfTextExtractor.getTextFromPage(new PdfReader(dir.listFiles((d, n) -> n.endsWith(".pdf"))[0].getPath()), 1);
    }

    /** The cells of the exported sheet, a line a row. */
    private static String xlsRows(File dir) throws Exception {
        // Each row starts on a new line and each cell is preceded by '|', so expected rows anchor
        // on a newline followed by '|'.
        Sheet xls = Workbook.getWorkbook(dir.listFiles((d, n) -> n.endsWith(".xls"))[0]).getSheet(0);
        StringBuilder cells = new StringBuilder();
        for (int r = 0; r < xls.getRows(); r++) {
            cells.append('\n');
            for (int c = 0; c < xls.getColumns(); c++)
                cells.append('|').append(xls.getCell(c, r).getContents());
        }
        return cells.toString();
    }

    /** Fills the form (the month by its picker when no date is given) and returns the report's page. */
    private String report(int type, String date, String dateTo, boolean creditsOnly) throws Exception {
        host = Robolectric.buildActivity(MainFrag.class, new Intent(app, MainFrag.class)
                .putExtra("t", app.getString(R.string.account_statement))).setup().get();
        ((Spinner) host.findViewById(R.id.spPeriodType)).setSelection(type);
        // Idling lets the form react to the new period type before the date is filled in.
        shadowOf(Looper.getMainLooper()).idle();
        EditText dateField = host.findViewById(R.id.edDate);
        if (date == null) {
            dateField.performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The month argument is zero-based, so 2 selects March and the report reads 2024-03.
            picker.updateDate(2024, 2, 15);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } else
            dateField.setText(date);
        if (dateTo != null)
            ((EditText) host.findViewById(R.id.edDateTo)).setText(dateTo);
        if (creditsOnly) {
            host.findViewById(R.id.cbEntryType).performClick();
            host.findViewById(R.id.rbCredit).performClick();
        }
        host.findViewById(R.id.btnShowSheet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The report fragment is found by its tag, not by container id.
        sheet = (BalanceSheetFragment) host.getSupportFragmentManager().findFragmentByTag("balance_sheet");
        ShadowWebView page = shadowOf((WebView) sheet.getView().findViewById(R.id.webview));
        // The page is loaded asynchronously; this waits up to 5000 ms for loadDataWithBaseURL.
        assertTrue(StandIn.pumpUntil(() -> page.getLastLoadDataWithBaseURL() != null, 5000));
        return page.getLastLoadDataWithBaseURL().data;
    }

    private static void pickFolder() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertHas(String text, String... parts) {
        for (String part : parts)
            assertTrue(part + " in " + text, text.contains(part));
    }
}
