/*
 * Shows one account's statement in a dialog: it sends a request built from oParams, parses the
 * reply into BalanceSheet records, and renders them as an HTML table in a WebView, or as native
 * TableRow views on API 21 and 22. displayType (0 to 3) picks the column set. initColumns or
 * buildHeaderRow store that set in columnNames, and every total-row helper places its amounts by
 * matching those Arabic labels. The running totals totalMadeen, totalDain and totalBalance are
 * shared fields: each build resets them, and the per-group balance helpers zero them again. Export
 * starts in checkPermissionThenExport, which either runs exportPdf or exportExcel at once or first
 * asks for storage permission. The PDF and Excel helpers then lay out header, rows and totals with
 * the same per-type cell order as the HTML rows.
 */
package app.balance.sheet;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.base.BaseDialogFragment;
import app.filepicker.PermissionRequester;
import app.api.ServerCall;
import app.ui.util.AmountWords;
import app.ui.util.DateFormatter;
import app.ui.util.LocaleResources;
import app.ui.util.UiHelper;
import app.contract.DataView;

import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.Entities.BalanceSheet;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.UI.fragments.TransactionFormFragment;
import com.selbeto.EXC.alqasemi.R;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import jxl.write.WriteException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implementing DataView lets the request flow in the base class call showProgress and hideProgress
 * on this dialog.
 */
public class BalanceSheetFragment extends BaseDialogFragment implements DataView
{

    /**
     * Set in buildHtmlReport from the period label. It keeps its earlier value, or null, when the
     * label matches none of the four known ones.
     */
    String dateRangeText;
    /**
     * Sent to the server inside the "One_Account" MethodInfo built by getParams. newInstance
     * refuses null, so a fragment made there always sends its request in initViews.
     */
    private Object[] oParams;
    private ProgressBar progressBar;
    WebView webView;
    /**
     * Filled only on API 17 and later, by buildCompanyHeaderTexts, which reads the company strings
     * from them.
     */
    Resources arabicResources;
    Resources englishResources;
    /**
     * The column labels of the current layout. The total-row helpers compare against these exact
     * strings, so renaming a label here without renaming it there moves the totals into blank
     * cells.
     */
    ArrayList<String> columnNames;
    /**
     * HTML buffer for the WebView page. initColumns replaces it, so each report starts from an
     * empty page.
     */
    private StringBuilder val;
    /**
     * Only looked up on API 21 and 22; the WebView path leaves it unset.
     */
    private  TableLayout masTable;
    List<BalanceSheet> sheets;
    /**
     * 0 and 3 are used as plain numbers next to ONE_DAY (1) and ONE_MONTH (2). Any other value
     * gives an empty column list and rows with no cells.
     */
    int displayType;
    private final int ONE_DAY=1;
    private final int ONE_MONTH=2;
    /**
     * totalBalance is always totalDain minus totalMadeen. A positive value is shown on the dain
     * side, a negative one on the madeen side with its minus sign.
     */
    double totalMadeen=0,totalDain=0,totalBalance=0;

    /**
     * addCell and addSpannedCell build every PDF body cell with regularFont.
     */
    Font regularFont ,boldFont;

    /**
     * Returns null rather than a fragment when params is null, so callers must check the result
     * before showing it.
     */
    public static BalanceSheetFragment newInstance(int displayType, Object[] params)
    {
        BalanceSheetFragment balanceSheetFragment = new BalanceSheetFragment();
        if (params == null)
        {
            return null;
        }
        balanceSheetFragment.oParams = params;
        balanceSheetFragment.displayType=displayType;

        return balanceSheetFragment;
    }


    /**
     * The request is sent before the views are set up, which is why setupViews, not this method,
     * must find progressBar. The SDK check then picks the view path that loadSheets will later
     * render into.
     */
    @Override


    protected void initViews(View view) {

        if(oParams!=null) sendRequest();

        final ImageView close = (ImageView) view.findViewById(R.id.ivClose);
        ImageView refreshTable = (ImageView) view.findViewById(R.id.ivRefresh);

        // API 21 and 22 take the native table path. getLayoutId gives those levels a layout that
        // must contain tblMain, and all others one that must contain webview.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            webView=(WebView)view.findViewById(R.id.webview);
            // Wide viewport with overview mode fits the whole table to the screen, and zoom stays
            // usable through pinch gestures because the on-screen buttons are hidden.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);

            WebSettings webSettings = webView.getSettings();

            // Prepares val and columnNames ahead of any reply; buildHtmlReport calls it again
            // before it writes.
            initColumns();

            webSettings.setDefaultTextEncodingName("utf-8");
        }else {
            masTable = (TableLayout) view.findViewById(R.id.tblMain);
            // The native header is drawn before any rows arrive, so data rows from buildTableRows
            // are appended below it.
            buildHeaderRow();
        }

        final ImageView exelTable = (ImageView) view.findViewById(R.id.ivExel);
        final ImageView pdfTable = (ImageView) view.findViewById(R.id.ivPDF);

        close.setOnClickListener(new SheetRefreshClickListener(this));

        pdfTable.setOnClickListener(new PdfExportClickListener(this));

        exelTable.setOnClickListener(new XlsExportClickListener(this));

        refreshTable.setOnClickListener(new ResetClickListener(this));

    }



    /**
     * An empty parsed list changes nothing on screen, so a previous report or the bare header
     * stays visible.
     */
    private void loadSheets(String resultValue) {
        sheets = LocaleResources.parseSheets(resultValue, displayType);

        if(sheets.size()>0)
        {
            // Same SDK split as initViews, so the WebView or masTable used below is always the one
            // that was set up.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
                buildHtmlReport(sheets);
            }else
                buildTableRows(sheets);

        }
    }

    /**
     * Rebuilds the whole page on every call: it resets the totals, and initColumns gives a fresh
     * buffer and column list. Previous content is only replaced when the new page is loaded at the
     * end.
     */
    private void buildHtmlReport(List<BalanceSheet> sheets) {
        totalDain = 0;
        totalMadeen = 0;
        totalBalance = 0;
        initColumns();

        // -1 stands for an unknown period label, which no case of the second switch handles.
        int dataRange=-1;
        String periodType = TransactionFormFragment.periodType;
            // periodType must be non-null, because a switch on a null String throws
            // NullPointerException. For example, the third label maps to 2, and dateRangeText then
            // holds the month formatted from dateFrom.
            switch (periodType) {
                case ("حتى يوم"):
                    dataRange=0;
                    break;
                case ("خلال يوم"):
                    dataRange=1;
                    break;
                case ("خلال شهر"):
                    dataRange=2;
                    break;
                case ("خلال الفترة من"):
                dataRange=3;
                    break;
            }
        switch (dataRange) {
            case 0:
                dateRangeText=" حتى يوم "+ TransactionFormFragment.dateFrom;
                break;
            case 1:
                dateRangeText = " خلال  يوم "+TransactionFormFragment.dateFrom;
                break;
            case 2:
                dateRangeText = " خلال شهر "+DateFormatter.formatMonth(DateFormatter.parse(TransactionFormFragment.dateFrom));
                break;
            case 3:
                dateRangeText = " خلال الفترة من "+ TransactionFormFragment.dateFrom+"إلى : "+ TransactionFormFragment.dateTo;
                break;
        }

        // The page is right-to-left Arabic and styled by the Bootstrap stylesheet from its CDN.
        // The currency name and date text go through htmlText, so markup characters in them are
        // escaped. The viewport starts at scale 0.4 so the wide table fits.
        val.append("<!DOCTYPE html>" +
                "<html dir=\"rtl\" lang='ar'> <header>" +
                "<style> " +
                ".table td{text-align : center;  font-size:medium ; font-weight:bold}" +
                ".table th{text-align : center;  font-size:medium ; font-weight:bold}" +
                "</style>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=0.4\" charset=\"UTF-8\">\n<link rel=\"stylesheet\" " +
                "href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.3.1/css/bootstrap.min.css\">" +
                "</header><body> " +
                "<center><h3> كشف حساب </h3></center> \n" +
                "<h4 style='text-align:right'>نوع العملة : " + htmlText(TransactionFormFragment.currencyName) + "</h4>\n" +
                "<h4 style='text-align:right'>" + htmlText(dateRangeText) + "</h4>" +
                "<table  class=\"table table-striped\"><thead class='thead-dark'><tr>");

        //THEAD
        for (int x = 0; x < columnNames.size(); x++) {
            // The header labels are the fixed strings from initColumns and are written unescaped.
            val.append("<th>" + columnNames.get(x) + "</th>");
        }
        val.append("</tr>");
        val.append("</thead>");

        val.append("<tbody>");


        // In the per-day layout, a record with both notes and document name empty marks the end of
        // a group. It is printed, then followed by a balance row for the rows since the previous
        // marker, and appendHtmlBalanceRow zeroes the totals. getNotes and getDocumentName must
        // not return null here.
        if(displayType==ONE_DAY)
        {
            for(int i=0;i<sheets.size();i++)
            {
                BalanceSheet balanceSheet= sheets.get(i);
                if(balanceSheet.getNotes().isEmpty()&& balanceSheet.getDocumentName().isEmpty())
                {
                    // The marker's own amounts are never added to the totals. For example, rows
                    // with madeen 100 and dain 30, then a marker, give a balance row showing -70
                    // under the madeen column, and the next group starts again from 0.
                    appendRowHtml(displayType, balanceSheet);
                    appendHtmlBalanceRow(totalMadeen, totalDain, totalBalance);

                }
                else{
                    totalMadeen = totalMadeen + balanceSheet.getMadeen();
                    totalDain = totalDain + balanceSheet.getDain();
                    totalBalance = totalDain - totalMadeen;
                    appendRowHtml(displayType, balanceSheet);
                }
            }
        }else
        {
            // Types 0, 2 and 3 add every record to the totals; nothing resets them mid-report.
            for(int i=0;i<sheets.size();i++)
            {
                BalanceSheet balanceSheet= sheets.get(i);
                totalMadeen=totalMadeen+balanceSheet.getMadeen();
                totalDain=totalDain+balanceSheet.getDain();
                totalBalance=totalDain-totalMadeen;

                appendRowHtml(displayType, balanceSheet);
            }
        }
        // Only type 3 gets the grand totals at the end. Type 1 shows its balances after each
        // marker, and types 0 and 2 have no footer.
        if(displayType==3)
        appendHtmlTotalRow(totalMadeen,totalDain,totalBalance);
        val.append("</tbody>");
        val.append("</table>");
        val.append("</body></html>");
        // Both branches hand over the page as UTF-8 text; from API 23 it goes through
        // loadDataWithBaseURL with no base URL.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            webView.loadData(val.toString(), "text/html; charset=utf-8", null);
        else
            webView.loadDataWithBaseURL(null, val.toString(), "text/html", "UTF-8", null);
    }

    /**
     * Writes two rows: the summed madeen and dain with a label under the date column, then the
     * balance. The balance goes under madeen when negative or dain when positive, the other side
     * shows 0.0, and the البيان column shows the amount in words. For totals of 500 madeen and 200
     * dain, the rows show 500 and 200, then -300 with the words for 300. A zero balance takes the
     * second wording. The fields are left unchanged.
     */
    private void appendHtmlTotalRow(double totalMadeen,double totalDain,double totalBalance)
    {
        val.append("<tr>");
        // Columns that match no label still get an empty cell, so each row has as many cells as
        // the header.
        for( String col : columnNames) {
            if (col.equals("مدين")) {
                val.append("<td >" + formatAmount(totalMadeen) + "</td>");
            } else if (col.equals("دائن")) {
                val.append("<td >" + formatAmount(totalDain) + "</td>");
            } else if (col.equals("التاريخ")) {
                val.append("<td >الإجمالي</td>");
            } else
                val.append("<td> </td>");
        }
        val.append("</tr>");


        val.append("<tr>");
        for( String col : columnNames) {
            if (col.equals("مدين")) {
                if(totalBalance<0.0)
                val.append("<td >" + formatAmount(totalBalance) + "</td>");
                else
                val.append("<td> 0.0</td>");
            } else if (col.equals("دائن")) {
                if(totalBalance>0)
                val.append("<td >" + formatAmount(totalBalance) + "</td>");
                else
                val.append("<td> 0.0</td>");
            } else if (col.equals("التاريخ")) {
                val.append("<td >الرصيد</td>");
            } else if(col.equals("البيان")){
                if(totalBalance>0.0)
                val.append("<td> لكم  " + AmountWords.toWords(Math.abs(totalBalance)) + "</td>");
                else
                val.append("<td> عليكم  " + AmountWords.toWords(Math.abs(totalBalance)) + "</td>");
            }
             else
                val.append("<td></td>");
        }
        val.append("</tr>");
    }





    /**
     * Same balance row as the second half of appendHtmlTotalRow, but it then zeroes the shared
     * totals. That reset is what makes each per-day group start counting from nothing.
     */
    private void appendHtmlBalanceRow(double totalMadeen,double totalDain,double totalBalance){
        val.append("<tr>");
        for(String col : columnNames){
            if(col.equals("مدين")){
                if(totalBalance<0.0)
                val.append("<td >"+ formatAmount(totalBalance) +"</td>");
                else
                val.append("<td>0.0</td>");

            }else if(col.equals("دائن")){
                if(totalBalance>0.0)
                val.append("<td >"+ formatAmount(totalBalance) +"</td>");
                else
                val.append("<td>0.0</td>");


            }else if(col.equals("التاريخ")){
                val.append("<td >الرصيد</td>");
            }
            else if(col.equals("البيان"))
            {
                if(totalBalance>0)
                val.append("<td> لكم  "+AmountWords.toWords(Math.abs(totalBalance))+"</td>");
                else
                    val.append("<td> عليكم  "+AmountWords.toWords(Math.abs(totalBalance))+"</td>");
            }
            else
                val.append("<td></td>");
        }
        val.append("</tr>");
        // Only the fields are cleared; the caller's loop keeps reading them, so the next record
        // starts a new sum.
        this.totalBalance=0;
        this.totalDain=0;
        this.totalMadeen=0;
    }

    /**
     * Native path. Every record is added to the totals; unlike the HTML per-day layout, this path
     * treats no record as a group marker. LocaleResources.fillRow creates the cells of each row.
     */
    private void buildTableRows(List<BalanceSheet> sheets) {

        totalMadeen = 0;
        totalDain = 0;
        totalBalance = 0;
        // Rebuilds columnNames with the initColumns set, which buildFooterRows then matches
        // against. buildHeaderRow uses the same labels for type 3.
        initColumns();


         for(int i=0;i<sheets.size();i++)
         {
             final TableRow trRow = new TableRow(getActivity());
             trRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));

             trRow.setBackgroundResource(R.drawable.table_row_style);
             final BalanceSheet sheet = sheets.get(i);

             totalMadeen = totalMadeen + sheet.getMadeen();
             totalDain = totalDain + sheet.getDain();
             totalBalance = totalDain - totalMadeen;

             LocaleResources.fillRow(getActivity(),displayType,sheet,trRow);
             masTable.addView(trRow);
         }
        // Footer rows are appended only for type 3, after all data rows.
        if (displayType == 3) {


            buildFooterRows(totalMadeen, totalDain, totalBalance);

        }
    }

    /**
     * Builds a totals row and a balance row of bold white footer cells, one TextView per column,
     * and appends both. The label goes under the العملة column for type 1 and under التاريخ for
     * types 2 and 3. A balance cell is filled only on the side its sign selects, so a zero balance
     * leaves both amount cells empty. Rows are only created for types 1, 2 and 3, and the sole
     * caller passes 3.
     */
    private void buildFooterRows(double totalMadeen, double totalDain, double totalBalance) {

        TableRow trRow = null;
        TableRow trRowTotal = null;

        if (displayType == ONE_DAY) {

            trRow = new TableRow(getActivity());
            for (String col : columnNames)
            {
                TextView tvText = new TextView(getActivity());
                tvText.setTypeface(null,Typeface.BOLD);
                // setPadding takes pixels, so the footer cells are 60 px wider on each side than
                // their text.
                tvText.setPadding(60,30,60,30);
                tvText.setGravity(Gravity.CENTER);
                tvText.setBackgroundResource(R.drawable.table_footer_style);
                tvText.setTextColor(Color.WHITE);
                if (col.equals("مدين")) {

                    String txtTotalMadeen = formatAmount(totalMadeen);
                    tvText.setText(txtTotalMadeen);

                } else if (col.equals("دائن")) {

                    String txtTotalDain = formatAmount(totalDain);
                    tvText.setText(txtTotalDain);
                } else if (col.equals("العملة")) {
                    tvText.setText("الإجمالي");
                }
                trRow.addView(tvText);
            }

            trRowTotal = new TableRow(getActivity());
            for (String col : columnNames) {
                TextView tvText = new TextView(getActivity());
                tvText.setTypeface(null,Typeface.BOLD);
                tvText.setPadding(60,30,60,30);
                tvText.setGravity(Gravity.CENTER);
                tvText.setBackgroundResource(R.drawable.table_footer_style);
                tvText.setTextColor(Color.WHITE);
                if (col.equals("مدين")) {
                    if (totalBalance < 0.0) {

                        tvText.setText(formatAmount(totalBalance));

                    }
                } else if (col.equals("دائن")) {
                    if (totalBalance > 0.0) {

                        tvText.setText(formatAmount(totalBalance));

                    }
                } else if (col.equals("العملة")) {
                    tvText.setText("الرصيد");
                }

                trRowTotal.addView(tvText);
            }

        }

        if (displayType == 3)
        {
            trRow = new TableRow(getActivity());
            for (String col : columnNames)
            {
                TextView tvText = new TextView(getActivity());
                tvText.setTypeface(null,Typeface.BOLD);
                tvText.setPadding(60,30,60,30);
                tvText.setGravity(Gravity.CENTER);
                tvText.setBackgroundResource(R.drawable.table_footer_style);
                tvText.setTextColor(Color.WHITE);
                if (col.equals("مدين")) {

                    String txtTotalMadeen = formatAmount(totalMadeen);
                    tvText.setText(txtTotalMadeen);

                } else if (col.equals("دائن")) {

                    String txtTotalDain = formatAmount(totalDain);
                    tvText.setText(txtTotalDain);
                } else if (col.equals("التاريخ")) {
                    tvText.setText("الإجمالي");
                }
                trRow.addView(tvText);
            }

            trRowTotal = new TableRow(getActivity());
            for (String col : columnNames) {
                TextView tvText = new TextView(getActivity());
                tvText.setTypeface(null,Typeface.BOLD);
                tvText.setPadding(60,30,60,30);
                tvText.setGravity(Gravity.CENTER);
                tvText.setBackgroundResource(R.drawable.table_footer_style);
                tvText.setTextColor(Color.WHITE);
                if (col.equals("مدين")) {
                    if (totalBalance < 0.0) {

                        tvText.setText(formatAmount(totalBalance));

                    }
                } else if (col.equals("دائن")) {
                    if (totalBalance > 0.0) {

                        tvText.setText(formatAmount(totalBalance));

                    }
                } else if (col.equals("التاريخ")) {
                    tvText.setText("الرصيد");
                }

                trRowTotal.addView(tvText);
            }

        }
        if (displayType == 2) {
            trRow = new TableRow(getActivity());
            for (String col : columnNames) {
                TextView tvText = new TextView(getActivity());
                tvText.setTypeface(null,Typeface.BOLD);
                tvText.setPadding(60,30,60,30);
                tvText.setGravity(Gravity.CENTER);
                tvText.setBackgroundResource(R.drawable.table_footer_style);
                tvText.setTextColor(Color.WHITE);
                if (col.equals("مدين")) {

                    String txtTotalMadeen = formatAmount(totalMadeen);
                    tvText.setText(txtTotalMadeen);

                } else if (col.equals("دائن")) {

                    String txtTotalDain = formatAmount(totalDain);
                    tvText.setText(txtTotalDain);
                } else if (col.equals("التاريخ")) {
                    tvText.setText("الإجمالي");
                }
                trRow.addView(tvText);
            }

            trRowTotal = new TableRow(getActivity());
            for (String col : columnNames) {
                TextView tvText = new TextView(getActivity());
                tvText.setTypeface(null,Typeface.BOLD);
                tvText.setPadding(60,30,60,30);
                tvText.setGravity(Gravity.CENTER);
                tvText.setBackgroundResource(R.drawable.table_footer_style);
                tvText.setTextColor(Color.WHITE);
                if (col.equals("مدين")) {
                    if (totalBalance < 0.0) {

                        tvText.setText(formatAmount(totalBalance));

                    }
                } else if (col.equals("دائن")) {
                    if (totalBalance > 0.0) {

                        tvText.setText(formatAmount(totalBalance));

                    }

                } else if (col.equals("التاريخ")) {
                    tvText.setText("الرصيد");
                }


                trRowTotal.addView(tvText);
            }

        }
        masTable.addView(trRow);
        masTable.addView(trRowTotal);
    }


    /**
     * API 21 and 22 get their own layout, holding tblMain instead of the WebView, to match the
     * split in initViews and loadSheets.
     */
    @Override
    protected int getLayoutId() {

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return R.layout.dialog_balance_sheet_21_22;
        }
        return R.layout.dialog_balance_sheet;
    }

    @Override
    protected String getRequestTag() {
        return "fetch_account_sheet";
    }

    @Override
    protected String getUrl() {
        return "";
    }

    /**
     * The service form name depends on SessionManager.isVersionChecked, and oParams travels as the
     * arguments of the "One_Account" method. The built request is sent as its string form.
     */
    @Override
    protected String getParams() {
        return ServerCall.buildRequest(activity,4,"",
                SessionManager.isVersionChecked()?"EBS.Accounts.frmAccounts":"Accounts.frmAccounts","",new MethodInfo("One_Account",oParams)).toString();
    }

    /**
     * progressBar must be found here, since showProgress and hideProgress use it without a null
     * check.
     */
    @Override
    protected void setupViews(View view) {
        progressBar=view.findViewById(R.id.pbLoading);
    }

    @Override
    public void showProgress() {

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {

        progressBar.setVisibility(View.GONE);
    }

    /**
     * A reply counts as data only if it is non-empty and contains one of the listed field names;
     * the check is a plain substring test. All backslashes are removed before parsing, so a reply
     * like [{\"Dain\":\"5\"}] becomes [{"Dain":"5"}]. Anything else shows the no-data message on
     * the main thread.
     */
    @Override
    protected void handleResult(final String resultValue) {

        hideProgress();
            if (!TextUtils.isEmpty(resultValue) &&
                (resultValue.contains("Dain")||resultValue.contains("Madeen")||resultValue.contains("ID")
                ||resultValue.contains("YemenyM")||resultValue.contains("DOCUMENTNAME")||resultValue.contains("MADEEN")
                        ||resultValue.contains("DAIN")||resultValue.contains("Balance")||resultValue.contains("ملاحظات")||resultValue.contains("MADEEN"))) {

            loadSheets(UiHelper.trimBoth(resultValue.replace("\\","")));
        } else {

            UiHelper.showOnMainThread(activity, "لا توجد بيانات ");
        }

    }


    /**
     * Returns twelve strings that addHeaderTable lays out as four rows of three cells. In each of
     * the first three rows the Arabic text comes first, then a blank, then the English text, and
     * the last row holds only the title in its middle cell. Because the PDF table runs right to
     * left, the first entry of each row lands on the right. arabicResources and englishResources
     * must already be set, which this method itself does only on API 17 and later.
     */
    private ArrayList<String> buildCompanyHeaderTexts() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            arabicResources = UiHelper.getLocalizedResources(getActivity(),new Locale("ar"));
            englishResources = UiHelper.getLocalizedResources(getActivity(),new Locale("en"));
        }

                ArrayList<String> companyInfoTexts=new ArrayList<>();
        companyInfoTexts.add(arabicResources.getString(R.string.company_name));
        companyInfoTexts.add("");
        companyInfoTexts.add(englishResources.getString(R.string.company_name));
        companyInfoTexts.add(arabicResources.getString(R.string.company_addres));
        companyInfoTexts.add("");
        companyInfoTexts.add(englishResources.getString(R.string.company_addres));
        companyInfoTexts.add(arabicResources.getString(R.string.company_contact));
        companyInfoTexts.add("");
        companyInfoTexts.add(englishResources.getString(R.string.company_contact));
        companyInfoTexts.add("");
        companyInfoTexts.add("كشف حساب");
        companyInfoTexts.add("");
        return companyInfoTexts;
    }

    /**
     * reportType 1 (the PDF icon) runs exportPdf, and any other value runs exportExcel. Without
     * the storage permission, the request, with reportType as its code, is only made here.
     * Exporting then continues from onRequestPermissionsResult.
     */
    void checkPermissionThenExport(int reportType) {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {

            final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // The request code is reportType, so onRequestPermissionsResult can tell PDF (1) from
            // Excel. Because the request is made on the activity, the result goes to the
            // activity's callback, and reaches this fragment's onRequestPermissionsResult only if
            // the activity passes it on.
            ActivityCompat.requestPermissions(getActivity(), permissions, reportType);
        } else {
            if(reportType==1)
            exportPdf();
            else exportExcel();
        }
    }
    /**
     * Defines the HTML and PDF column sets, and starts a fresh HTML buffer. The counts match the
     * row builders: type 1 has 7 columns, type 0 has 4, type 2 has 9, and type 3 has 8. The البيان
     * label is appended last for types 0, 1 and 3. Type 2 returns early so it ends with notes, and
     * any other type returns with an empty list.
     */
    final void initColumns(){
        val=new StringBuilder();

        columnNames=new ArrayList<>();

        if(displayType==ONE_DAY)
        {
            columnNames.add("مدين");
            columnNames.add("دائن");
            columnNames.add("العملة");
            columnNames.add("التاريخ");
            columnNames.add("المستند");
            columnNames.add("رقم المستند");
        }
        else if(displayType==0)
        {
            columnNames.add("العملة");
            columnNames.add("مدين");
            columnNames.add("دائن");
        }
        else if(displayType==ONE_MONTH)
        {
            columnNames.add("يمني مدين");
            columnNames.add("يمني دائن");
            columnNames.add("سعودي مدين");
            columnNames.add("سعودي دائن");
            columnNames.add("دولار مدين");
            columnNames.add("دولار دائن");
            columnNames.add("درهم مدين");
            columnNames.add("درهم دائن");
            columnNames.add("الملاحظات");
            // the per-currency layout ends with the notes column
            return;
        }
        else if( displayType==3)
        {
            columnNames.add("مدين");
            columnNames.add("دائن");
            columnNames.add("الرصيد");
            columnNames.add("حالته");
            columnNames.add("التاريخ");
            columnNames.add("المستند");
            columnNames.add("رقم المستند");
        }
        else
        {
            return;
        }
        columnNames.add("البيان");


    }
    /**
     * Clears the native table, then draws the header row for the current type. Types 3 and 1 share
     * the last four columns added below. Counts: type 3 has 8, type 0 has 4, type 2 has 9, and
     * type 1 has 7. Any other type yields an empty header row.
     */
    final void buildHeaderRow() {
        masTable.removeAllViews();

        columnNames=new ArrayList<>();

        if(displayType==3)
        {
            columnNames.add("مدين");
            columnNames.add("دائن");
            columnNames.add("الرصيد");
            columnNames.add("حالته");
        }
        else if(displayType==0)
        {
            columnNames.add("العملة");
            columnNames.add("مدين");
            columnNames.add("دائن");
            columnNames.add("الملاحظات");
        }
        else if(displayType==ONE_MONTH)
        {
            columnNames.add("يمني مدين");
            columnNames.add("يمني دائن");
            columnNames.add("سعودي مدين");
            columnNames.add("سعودي دائن");
            columnNames.add("دولار مدين");
            columnNames.add("دولار دائن");
            columnNames.add("درهم مدين");
            columnNames.add("درهم دائن");
            columnNames.add("الملاحظات");
        }
        else if(displayType==ONE_DAY)
        {
            columnNames.add("مدين");
            columnNames.add("دائن");
            columnNames.add("العملة");
        }
        // only the document based layouts share these trailing columns
        if(displayType==3 || displayType==ONE_DAY)
        {
            columnNames.add("التاريخ");
            columnNames.add("المستند");
            columnNames.add("رقم المستند");
            columnNames.add("البيان");
        }


        final TableRow trRow = new TableRow(getActivity());
        final Typeface tfType = Typeface.SERIF;

        for (String col : columnNames) {
            TextView tvText = new TextView(getActivity());
            tvText.setTypeface(tfType, Typeface.BOLD);
            // Header padding is 50 by 20 pixels, slightly smaller than the footer's 60 by 30, so
            // the two rows size their columns differently.
            tvText.setPadding(50,20,50,20);
            tvText.setBackgroundResource(R.drawable.table_header_style);
            tvText.setTextColor(Color.WHITE);
            tvText.setText(col);
            tvText.setGravity(Gravity.CENTER);
            trRow.addView(tvText);
        }
        masTable.addView(trRow);
    }
    /**
     * US symbols give comma grouping and a dot decimal whatever the device locale. At most two
     * decimals are kept and trailing zeros dropped. So 1234567.891 gives "1,234,567.89", 2.50
     * gives "2.5", 0 gives "0", and -300 gives "-300". A new formatter is made per call.
     */
    public String formatAmount(double amount) {
        DecimalFormat formatter = new DecimalFormat("###,###.##", new DecimalFormatSymbols(Locale.US));
        return formatter.format(amount);
    }
    /**
     * String.valueOf turns null into the text "null" before HTML escaping, so a missing value
     * shows as that word instead of failing.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
    /**
     * Writes one table row in the same fixed cell order initColumns declares, so the loop bound
     * per type equals that type's column count. In type 0 the fourth cell is dain minus madeen in
     * words plus the currency name: for dain 50 and madeen 80 it is -30, giving the second wording
     * with the words for 30. The AmountWords text is appended unescaped.
     */
    public void appendRowHtml(int displayType,BalanceSheet sheet){
        val.append("<tr>");
        if(displayType == 1) {
            for(int i=0;i< 7; i++){
                switch (i){
                    case 0:val.append("<td >"+ formatAmount(sheet.getMadeen())+"</td>");break;
                    case 1: val.append("<td >"+formatAmount(sheet.getDain())+"</td>");break;
                    case 2:val.append("<td style=\" width: 10%;\" >" +htmlText(sheet.getCurrencyName())+"</td>");break;
                    case 3:	val.append("<td style=\" width: 20%;\" >"+htmlText(sheet.getTheDate())+"</td>");break;
                    case 4: val.append("<td style=\" width: 15%;\">"+htmlText(sheet.getDocumentName())+"</td>");break;
                    case 5: val.append("<td >"+htmlText(sheet.getRECORDNUMBER())+"</td>");break;
                    case 6:	val.append("<td style=\"width: 30%;  word-break:break-word;\">" + htmlText(sheet.getNotes())+"</td>");break;
                }
            }
        }
        else if (displayType == 0) {
            for (int i = 0; i < 4; i++) {
                switch (i) {
                    case 0:
                        val.append("<td>"+htmlText(sheet.getCurrencyName())+"</td>");
                        break;
                    case 1:
                        val.append("<td>"+formatAmount(sheet.getMadeen())+"</td>");
                        break;
                    case 2:
                        val.append("<td>"+formatAmount(sheet.getDain())+"</td>");

                        break;
                    case 3:
                        double totalBalance=(sheet.getDain() - sheet.getMadeen());
                        if(totalBalance>0)
                        val.append("<td>"+"لكم "+AmountWords.toWords(totalBalance)+" "+htmlText(sheet.getCurrencyName())+"</td>");
                        else
                            val.append("<td>"+"عليكم "+AmountWords.toWords(Math.abs(totalBalance))+" "+htmlText(sheet.getCurrencyName())+"</td>");

                        break;

                }
            }
        }
        else if(displayType==3)
        {
            for(int i=0;i< 8; i++){
                switch (i){
                    case 0:val.append("<td >" + formatAmount(sheet.getMadeen())+"</td>");break;

                    case 1: val.append("<td >" +formatAmount(sheet.getDain())+"</td>");break;

                    case 2:val.append("<td>" + htmlText(sheet.getBalance())+"</td>");break;

                    case 3:val.append("<td>" + htmlText(sheet.getState())+"</td>");break;

                    case 4:	val.append("<td style=\" width: 20%;\">"+ htmlText(sheet.getTheDate())+"</td>");break;

                    case 5: val.append("<td style=\" width: 10%;\">"+ htmlText(sheet.getDocumentName())+"</td>");break;

                    case 6: val.append("<td >" +htmlText(sheet.getRECORDNUMBER())+"</td>");break;

                    case 7:	val.append("<td style=\" width: 30%;  word-break:break-word;\">" +htmlText(sheet.getNotes())+"</td>");break;
                }
            }
        }
        else if(displayType==2)
        {
            for(int i=0;i< 9; i++)
            {
                switch (i)
                {
                    case 0:
                        // The type 2 amounts go through formatAmount, without htmlText.
                        val.append("<td >" +formatAmount(sheet.getYemenyM()));
                        break;
                    case 1:
                        val.append("<td >" +formatAmount(sheet.getYemenyD()));
                        break;
                    case 2:
                        val.append("<td >" +formatAmount(sheet.getSoodyM()));
                        break;
                    case 3:
                        val.append("<td >" +formatAmount(sheet.getSoodyD()));
                        break;
                    case 4:
                        val.append("<td >" +formatAmount(sheet.getDolarM()));
                        break;
                    case 5:
                        val.append("<td >" +formatAmount(sheet.getDolarD()));
                        break;
                    case 6:
                        val.append("<td >" +formatAmount(sheet.getDrhmM()));
                        break;
                    case 7:
                        val.append("<td >" +formatAmount(sheet.getDrhmD()));
                        break;
                    case 8:
                        val.append("<td >"+htmlText(sheet.getNotes()));
                        break;
                }
                // Type 2 cases open their cell without closing it; this single append closes each
                // one after the switch.
                val.append("</td>");

            }

        }
        val.append("</tr>");
    }


    /**
     * Only the first grant result is checked, since a single permission is requested. Request code
     * 1 resumes the PDF export and any other code the Excel one. A denial is only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Check if the only required permission has been granted
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(requestCode==1)
                    exportPdf();
                    else exportExcel();
                } else {
                    Log.i("Permission", "SMS permission was NOT granted.");
                }

    }

    /**
     * The PDF is produced by the PdfExporter listener, which receives this fragment; init runs
     * before the listener is attached.
     */
    final void exportPdf()
    {

        final PermissionRequester permissionRequester = PermissionRequester.create(getActivity());

        permissionRequester.init();

        permissionRequester.setListener(new PdfExporter(this));


    }

    final void exportExcel()
    {
        final PermissionRequester permissionRequester = PermissionRequester.create(getActivity());

        permissionRequester.init();

        permissionRequester.setListener(new XlsExporter(this));


    }

    /**
     * Writes the PDF balance row. The madeen cell holds the balance when negative and the dain
     * cell when positive, with "0" otherwise. At the التاريخ column one cell spans the remaining
     * width with the amount in words. For 8 columns that is 1 + 1 + 6 = 8 cells, a full row; for 7
     * columns, 1 + 1 + 5. It then zeroes the shared totals, as appendHtmlBalanceRow does for HTML.
     */
    public void addTotalsCellsAndReset(PdfPTable table,double totalMadeen,double totalDain,double totalBalance)
    {
        String cellText;

        for( String col : columnNames) {

            if (col.equals("مدين")) {

                    if (totalBalance < 0.0) {

                            cellText = formatAmount(totalBalance);
                            addCell(table, cellText);

                        } else {
                            cellText = "0";
                            addCell(table, cellText);
                        }

                }
                else if (col.equals("دائن")) {
                    if (totalBalance > 0.0) {

                            cellText = formatAmount(totalBalance);
                            addCell(table, cellText);

                    } else {
                        cellText = "0";
                        addCell(table, cellText);
                    }

                }
            else if (col.equals("التاريخ"))
            {
                // Matched cells are added in column-list order, not at their column position, so
                // the spanned cell always follows the two amount cells.
                if(totalBalance>0.0)
                    addSpannedCell(table,"لكم "+ AmountWords.toWords(Math.abs(totalBalance)),columnNames.size()-2);

                else
                addSpannedCell(table,"عليكم "+AmountWords.toWords(Math.abs(totalBalance)),columnNames.size()-2);
                }

            }
        this.totalMadeen=0;
        this.totalDain=0;
        this.totalBalance=0;
    }

    /**
     * Writes a totals row (the two sums, then a spanned label) and a balance row (the signed side,
     * then the words), both sized like addTotalsCellsAndReset. The fields are left unchanged, so
     * it suits an end-of-report footer.
     */
    public void addTotalsCells(PdfPTable table,double totalMadeen,double totalDain,double totalBalance)
    {
        String cellText;

        for( String col : columnNames) {

            if (col.equals("مدين")) {

                cellText = formatAmount(totalMadeen);
                addCell(table, cellText);
            }


            else if (col.equals("دائن")) {

                cellText = formatAmount(totalDain);
                addCell(table, cellText);
            } else if (col.equals("التاريخ")) {

                addSpannedCell(table,"الإجمالي",columnNames.size()-2);
            }

        }


        for( String col : columnNames) {


                if (col.equals("مدين")) {

                    if (totalBalance < 0.0) {


                        cellText = formatAmount(totalBalance);
                        addCell(table, cellText);
                    } else {
                        cellText = "0";
                        addCell(table, cellText);
                    }

                } else if (col.equals("دائن")) {
                    if (totalBalance > 0.0) {


                        cellText = formatAmount(totalBalance);
                        addCell(table, cellText);
                    } else {
                        cellText = "0";
                        addCell(table, cellText);
                    }

                } else if (col.equals("التاريخ")) {
                    if (totalBalance > 0.0)
                        addSpannedCell(table, "لكم " + AmountWords.toWords(Math.abs(totalBalance)), columnNames.size() - 2);
                    else
                        addSpannedCell(table, "عليكم " + AmountWords.toWords(Math.abs(totalBalance)), columnNames.size() - 2);
                    }

                }

    }


    /**
     * Writes the Excel footer as text labels in the column matching each label's position in
     * columnNames. getRows gives the number of rows in use, so writing at row + 1 leaves one blank
     * row. For example, a header and five data rows give 6, so the totals go on row 7, the balance
     * on row 8, and row 6 stays empty. The balance row carries a label but no words.
     */
    public void addTotalsRows(jxl.write.WritableSheet s,double totalMadeen,double totalDain,double totalBalance) throws WriteException {
        jxl.write.Label c=null;
        int row=s.getRows();
        int i=0;
        for( String col : columnNames) {

            if (col.equals("مدين")) {

                c=new jxl.write.Label(i,row+1,formatAmount(totalMadeen));

                    s.addCell(c);


            } else if (col.equals("دائن")) {

                c=new jxl.write.Label(i,row+1,formatAmount(totalDain));

                    s.addCell(c);

            } else if (col.equals("التاريخ")) {

                c=new jxl.write.Label(i,row+1,"الإجمالي");

                    s.addCell(c);
            }

            i++;
        }

        i=0;
        for( String col : columnNames) {

            if (col.equals("مدين")) {

                if (totalBalance < 0.0) {

                    c=new jxl.write.Label(i,row+2,formatAmount(totalBalance));
                    s.addCell(c);

                } else {

                    c=new jxl.write.Label(i,row+2,"0");
                    s.addCell(c);
                }

            } else if (col.equals("دائن")) {
                if (totalBalance > 0.0) {

                    c=new jxl.write.Label(i,row+2,formatAmount(totalBalance));
                    s.addCell(c);

                } else {
                    c=new jxl.write.Label(i,row+2,"0");
                    s.addCell(c);
                }

            } else if (col.equals("التاريخ")) {

                c=new jxl.write.Label(i,row+2,"الرصيد");

                s.addCell(c);

            }

            i++;
        }

    }


    /**
     * Adds one record's cells to a PDF table. PdfPTable fills cells left to right and wraps by its
     * column count, so the count per type (4, 7, 9, 8) must match the table's columns or later
     * rows shift. Any other type adds nothing. Type 0 ends with the balance in words, as in the
     * HTML row.
     */
    void addSheetCells(final BalanceSheet sheet, PdfPTable table, final int displayType)
    {
        int length = 0;
        if (displayType == 0) {
            length = 4;
        } else if (displayType == 1) {
            length = 7;
        } else if (displayType == 2) {
            length = 9;
        } else if (displayType == 3) {
            length = 8;
        } else {
            length = 0;
        }

        for (int i = 0; i < length; i++) {
            String cellText ;
            double totalBalance;
            switch (displayType) {

                case 0:
                    switch (i) {
                        case 0:
                            cellText = sheet.getCurrencyName();
                            addCell(table, cellText);
                            break;
                        case 1:
                            cellText = formatAmount(sheet.getMadeen());
                            addCell(table, cellText);

                            break;
                        case 2:
                            cellText = formatAmount(sheet.getDain());
                            addCell(table, cellText);
                            break;
                        case 3:
                            totalBalance=(sheet.getDain() - sheet.getMadeen());
                            // A zero balance falls to the second wording, the same rule the HTML
                            // row uses.
                            if(totalBalance>0)
                            cellText = "لكم " + AmountWords.toWords(totalBalance)+" "+sheet.getCurrencyName();

                            else
                                cellText = "عليكم "+AmountWords.toWords(Math.abs(totalBalance))+" "+sheet.getCurrencyName();
                            addCell(table, cellText);

                            break;



                    }
                    break;

                case 1:
                    switch (i) {
                        case 0:
                            cellText = formatAmount(sheet.getMadeen());
                            addCell(table, cellText);
                            break;
                        case 1:
                            cellText = formatAmount(sheet.getDain());

                            addCell(table, cellText);
                            break;
                        case 2:
                            cellText = String.valueOf(sheet.getCurrencyName());
                            addCell(table, cellText);
                            break;
                        case 3:
                            cellText = sheet.getTheDate();
                            addCell(table, cellText);
                            break;
                        case 4:
                            cellText = String.valueOf(sheet.getDocumentName());
                            addCell(table, cellText);
                            break;
                        case 5:
                            cellText = String.valueOf(sheet.getRECORDNUMBER());
                            addCell(table, cellText);
                            break;
                        case 6:
                            cellText = sheet.getNotes();
                            addCell(table, cellText);
                            break;


                    }
                    break;

                case 2:
                    switch (i)
                    {
                        case 0:
                            cellText=formatAmount(sheet.getYemenyM());
                            addCell(table,cellText);
                            break;
                        case 1:
                            cellText=formatAmount(sheet.getYemenyD());
                            addCell(table,cellText);

                            break;
                        case 2:
                            cellText=formatAmount(sheet.getSoodyM());
                            addCell(table,cellText);

                            break;
                        case 3:
                            cellText=formatAmount(sheet.getSoodyD());
                            addCell(table,cellText);
                            break;
                        case 4:
                            cellText=formatAmount(sheet.getDolarM());
                            addCell(table,cellText);
                            break;
                        case 5:
                            cellText=formatAmount(sheet.getDolarD());
                            addCell(table,cellText);
                            break;
                        case 6:
                            cellText=formatAmount(sheet.getDrhmM());
                            addCell(table,cellText);
                            break;
                        case 7:
                            cellText=formatAmount(sheet.getDrhmD());
                            addCell(table,cellText);
                            break;
                        case 8:
                            cellText=sheet.getNotes();
                            addCell(table,cellText);
                            break;


                    }
                    break;
                case 3:
                    switch (i) {
                        case 0:
                            cellText = formatAmount(sheet.getMadeen());
                            addCell(table, cellText);

                            break;
                        case 1:
                            cellText = formatAmount(sheet.getDain());
                            addCell(table, cellText);

                            break;
                        case 2:
                            cellText = sheet.getBalance();
                            addCell(table, cellText);
                            break;
                        case 3:
                            cellText = sheet.getState();
                            addCell(table, cellText);
                            break;
                        case 4:
                            cellText = sheet.getTheDate();
                            addCell(table, cellText);
                            break;
                        case 5:
                            cellText = sheet.getDocumentName();
                            addCell(table, cellText);
                            break;

                        case 6:
                            cellText = String.valueOf(sheet.getRECORDNUMBER());
                            addCell(table, cellText);
                            break;

                        case 7:
                            cellText = sheet.getNotes();
                            addCell(table, cellText);
                            break;

                    }
                    break;


            }
        }



    }
    /**
     * Writes one record into row rowCount of a jxl sheet, with the column index equal to the
     * cell's position. The per-type counts are the same as addSheetCells. For type 0 the fourth
     * Excel cell holds the notes, while the PDF and HTML rows put the balance in words there.
     */
    void addSheetRows(final BalanceSheet sheet, jxl.write.WritableSheet s,final int displayType,int rowCount) throws WriteException {
        int length=0;
        if(displayType==0)
        {
            length=4;
        }
        else  if(displayType==1)
        {
            length=7;
        }
        else  if(displayType==2)
        {
            length=9;
        }
        else  if(displayType==3)
        {
            length=8;
        }
        else
        {
            length=0;
        }

        for (int i=0;i<length;i++)
        {
            jxl.write.Label c=null;

            switch (displayType)
            {

                case 0:
                    switch (i)
                    {
                        case 0:
                            c=new jxl.write.Label(i,rowCount,(sheet.getCurrencyName()) );
                            s.addCell(c);
                            break;
                        case 1:
                            c=new jxl.write.Label(i,rowCount,formatAmount(sheet.getMadeen()) );
                            s.addCell(c);

                            break;
                        case 2:
                            c=new jxl.write.Label(i,rowCount,formatAmount(sheet.getDain()) );
                            s.addCell(c);
                            break;
                        case 3:
                            c=new jxl.write.Label(i,rowCount,sheet.getNotes() );

                            s.addCell(c);

                            break;



                    }
                    break;

        case 1:
        switch (i)
        {
            case 0:
                c=new jxl.write.Label(i,rowCount,formatAmount(sheet.getMadeen()) );
                s.addCell(c);
                break;
            case 1:
                c=new jxl.write.Label(i,rowCount, formatAmount(sheet.getDain()));

                s.addCell(c);
                break;
            case 2:
                c=new jxl.write.Label(i,rowCount,String.valueOf(sheet.getCurrencyName()));
                s.addCell(c);
                break;
            case 3:
                c=new jxl.write.Label(i,rowCount,sheet.getTheDate() );

                s.addCell(c);
                break;
            case 4:
                c=new jxl.write.Label(i,rowCount,String.valueOf(sheet.getDocumentName()) );

                s.addCell(c);
                break;
            case 5:
                c=new jxl.write.Label(i,rowCount, String.valueOf(sheet.getRECORDNUMBER()) );

                s.addCell(c);
                break;

            case 6:
                c=new jxl.write.Label(i,rowCount, String.valueOf(sheet.getNotes()) );

                s.addCell(c);


                break;


        }
        break;

            case 2:

                switch (i) {
                    case 0:
                        c = new jxl.write.Label(i, rowCount, formatAmount(sheet.getYemenyM()));

                        s.addCell(c);
                        break;
                    case 1:
                        c = new jxl.write.Label(i, rowCount, formatAmount(sheet.getYemenyD()));

                        s.addCell(c);

                        break;
                    case 2:
                        c = new jxl.write.Label(i, rowCount, formatAmount(sheet.getSoodyM()));

                        s.addCell(c);

                        break;
                    case 3:
                        c = new jxl.write.Label(i, rowCount, formatAmount(sheet.getSoodyD()));

                        s.addCell(c);
                        break;
                    case 4:
                        c = new jxl.write.Label(i, rowCount, formatAmount(sheet.getDolarM()));

                        s.addCell(c);
                        break;
                    case 5:
                        c = new jxl.write.Label(i, rowCount, formatAmount(sheet.getDolarD()));

                        s.addCell(c);
                        break;

                    case 6:
                        c = new jxl.write.Label(i, rowCount, formatAmount(sheet.getDrhmM()));

                        s.addCell(c);
                        break;
                    case 7:
                        c = new jxl.write.Label(i, rowCount, formatAmount(sheet.getDrhmD()));

                        s.addCell(c);
                        break;
                    case 8:
                        c = new jxl.write.Label(i, rowCount, sheet.getNotes());

                        s.addCell(c);
                        break;


                }
                break;

            case 3:

                switch (i) {
                    case 0:
                        c = new jxl.write.Label(i, rowCount, formatAmount(sheet.getMadeen()));
                        s.addCell(c);
                        break;
                    case 1:
                        c = new jxl.write.Label(i, rowCount, formatAmount(sheet.getDain()));
                        s.addCell(c);
                        break;
                    case 2:
                        c = new jxl.write.Label(i, rowCount, String.valueOf(sheet.getBalance()));
                        s.addCell(c);
                        break;
                    case 3:
                        c = new jxl.write.Label(i, rowCount, String.valueOf(sheet.getState()));
                        s.addCell(c);
                        break;
                    case 4:
                        c = new jxl.write.Label(i, rowCount, sheet.getTheDate());
                        s.addCell(c);
                        break;
                    case 5:
                        c = new jxl.write.Label(i, rowCount, String.valueOf(sheet.getDocumentName()));
                        s.addCell(c);
                        break;
                    case 6:
                        c = new jxl.write.Label(i, rowCount, String.valueOf(sheet.getRECORDNUMBER()));
                        s.addCell(c);
                        break;
                    case 7:
                        c = new jxl.write.Label(i, rowCount, String.valueOf(sheet.getNotes()));
                        s.addCell(c);

                        break;

                }
                break;


        }
    }



}

    /**
     * Header block of the PDF: a borderless three-column table with the company lines from
     * buildCompanyHeaderTexts.
     */
    void addHeaderTable( Document document,Font headerFont) throws DocumentException {
        // Three columns match the three entries per row in buildCompanyHeaderTexts; run direction
        // RTL places the first entry of each row on the right.
        PdfPTable table = new PdfPTable(3);
        table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.setTotalWidth(PageSize.A4.getWidth());
        // The 100 percent width makes the table span the document's usable width between margins.
        table.setWidthPercentage(100);



        // Each call to buildCompanyHeaderTexts rebuilds the twelve-entry list, so the loop adds
        // twelve borderless cells, four full rows.
        for(int i=0;i<buildCompanyHeaderTexts().size();i++)
        {
            PdfPCell cell=new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            Paragraph p;
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            // An entry equal to "image" becomes the logo spanning three rows. scaleAbsolute sets
            // it to 70 by 70, replacing the 3 percent scaling from createLogoImage.
            if (buildCompanyHeaderTexts().get(i).equals("image"))
            { Image rightImage = createLogoImage();
                rightImage.scaleAbsolute(70f, 70f);
                Chunk chunk = new Chunk(rightImage, 1, -10);
                p= new Paragraph(chunk);
                cell.setRowspan(3);
            }
            else
            {
                p=new Paragraph(buildCompanyHeaderTexts().get(i),headerFont);
            }
            p.setAlignment(Element.ALIGN_CENTER);
            cell.addElement(p);
            table.addCell(cell);
        }
        document.add(table);
    }

    private void addCell(PdfPTable table, String value)
    {
        // Body cells take their size and colour from regularFont.
        PdfPCell cell = new PdfPCell(new Phrase(value,regularFont));
        // Arabic text in iText cells is shaped and ordered only when the cell's run direction is
        // RTL.
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setPadding(5f);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);

    }
    /**
     * Used for the words and label cells of the totals rows, where span is the column count minus
     * the two amount cells.
     */
    void addSpannedCell(PdfPTable table, String value,int span) {
        PdfPCell cell = new PdfPCell(new Phrase(value, regularFont));
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setColspan(span);
        cell.setPadding(5f);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
    }
    void addHeaderCell(PdfPTable table, String value,Font headerFont)
    {
        PdfPCell cell = new PdfPCell(new Phrase(value,headerFont));
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setPadding(5f);
        cell.setBackgroundColor(new BaseColor(Color.GRAY));
        // This recolours the Font object that was passed in, so any text built with headerFont
        // from here on is white as well.
        headerFont.setColor(new BaseColor(Color.WHITE));
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);

    }


    /**
     * Decodes the logo resource, scales it to 1000 by 1000 pixels, and encodes it as PNG bytes
     * that iText can read. scalePercent(3) then shrinks it to 3 percent of its natural size. If
     * getInstance throws, the error is printed and the method returns null.
     */
    final Image createLogoImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
        bitmap = Bitmap.createScaledBitmap(bitmap, 1000, 1000, true);
        Image img = null;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
            /*
         * compression can be 0 to 100. 0 meaning compress for small size, 100 meaning compress for max quality.
         * Some formats, like PNG which is lossless, will ignore the quality setting.*/
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byte_arr = stream.toByteArray();
        try {
            img = Image.getInstance(byte_arr);
            img.scalePercent(3f);
            img.setAlignment(Element.ALIGN_CENTER);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return img;
    }


    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay even
     * though newInstance is the normal entry point.
     */
    public BalanceSheetFragment() {
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        //Header
        menu.setHeaderTitle("تصدير الكشف");

        //Context menu options
        menu.add(0, 1, 0, "PDF");
        // Item ids 1 (PDF) and 2 (Excel) use the same numbering as the reportType values of
        // checkPermissionThenExport.
        menu.add(0, 2, 0, "أكسل");
    }


}
