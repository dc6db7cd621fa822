/*
 * Shows transfer requests fetched from the server for the arguments given to newInstance, and
 * exports them to PDF or Excel. setupViews finds the progress bar and list, and initViews then
 * relies on them. initViews prepares the adapter and the headers list, wires the buttons, and
 * sends the request when arguments exist. handleResult parses a reply into transfers, which the
 * exporters read together with headers and the row helpers here. An export first passes
 * checkStoragePermission; without the permission, the menu id becomes the request code and
 * onRequestPermissionsResult resumes the export.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerCall;
import app.base.BaseDialogFragment;
import app.filepicker.PermissionRequester;
import app.transfer.adapters.TransferRequestsAdapter;
import app.ui.util.TransferParser;
import app.ui.util.UiHelper;
import app.contract.DataView;

import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.TrnsferRequset;
import com.selbeto.EXC.alqasemi.R;
import com.itextpdf.text.BadElementException;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransfersDialog extends BaseDialogFragment implements DataView {

    /**
     * Menu item ids that double as permission request codes. A code of 1 means PDF, and any other
     * code means Excel.
     */
    private final int firstOption = 1, secondOption = 2;
    LinearLayoutManager layoutManager;
    Resources arabicResources, englishResources;
    TransferRequestsAdapter adapter;
    /**
     * Column titles shared by the on-screen header and both exporters; they size the PDF table and
     * fill the sheet's first row.
     */
    ArrayList<String> headers;
    /**
     * Assigned only in loadTransfers, so it is null until a reply with data has been parsed.
     */
    List<TrnsferRequset> transfers;
    /**
     * Set by PdfExporter2 just before the PDF is built; addPdfCell reads regularFont.
     */
    Font regularFont, boldFont;
    RecyclerView recyclerView;
    private StringBuilder textBuilder;
    private Object[] requestArgs;
    private ProgressBar progressBar;
    private TableLayout tableLayout;

    public TransfersDialog() {
    }

    /**
     * Returns null for null arguments, so callers must check the result before showing it.
     */
    public static TransfersDialog newInstance(Object[] args) {
        TransfersDialog dialog = new TransfersDialog();
        if (args == null)
            return null;
        dialog.requestArgs = args;
        return dialog;
    }

    private void buildTableHeader() {
        // Old rows are cleared first, so calling this again leaves a single header row.
        tableLayout.removeAllViews();

        headers = new ArrayList<>();

        headers.add("رقم الحوالة");
        headers.add("الحالة");
        headers.add("ملاحظات");
        headers.add("السبب");

        TableRow headerRow = new TableRow(getActivity());

        for (String c : headers) {
            TextView tv = new TextView(getActivity());
            tv.setTypeface(Typeface.SERIF, Typeface.BOLD);
            tv.setPadding(50, 20, 50, 20);
            tv.setBackgroundResource(R.drawable.table_header_style);
            tv.setTextColor(Color.WHITE);
            tv.setText(c);
            tv.setGravity(Gravity.CENTER);
            headerRow.addView(tv);
        }
        tableLayout.addView(headerRow);
    }

    private void setupRecyclerView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Emits exactly four cells in header order. State 0, 1 and 2 map to the waiting, success and
     * rejected labels, and any other state gives an empty cell. For example, a request with state
     * 1 yields its number, the success label, its notes and its reason.
     */
    void addPdfRequestRow(TrnsferRequset request, PdfPTable table) {
        for (int k = 0; k < 4; k++) {
            String t;
            switch (k) {
                case 0:
                    t = String.valueOf(request.getTransferNumber());
                    break;
                case 1:
                    t = request.getState() == 0 ? "منتظر" :
                            request.getState() == 1 ? "نجاح" :
                                    request.getState() == 2 ? "رفض" : "";
                    break;
                case 2:
                    t = request.getNotes();
                    break;
                case 3:
                    t = request.getReason();
                    break;
                default:
                    continue;
            }
            addPdfCell(table, t);
        }
    }

    /**
     * j is the sheet row; ExcelExporter passes index + 1 so that row 0 keeps the headers. Label
     * takes column k, then row j, so the cells fill columns 0 to 3. The status cell is added
     * inside the switch, which leaves lable null for k = 1 so that cell is not added twice.
     */
    void addExcelRequestRow(TrnsferRequset request, jxl.write.WritableSheet sheet, int j) throws WriteException {
        for (int k = 0; k < 4; k++) {
            jxl.write.Label lable = null;

            switch (k) {
                case 0:
                    lable = new jxl.write.Label(k, j, String.valueOf(request.getTransferNumber()));
                    break;
                case 1:
                    String t = request.getState() == 0 ? "منتظر" :
                            request.getState() == 1 ? "نجاح" :
                                    request.getState() == 2 ? "رفض" : "";
                    sheet.addCell(new jxl.write.Label(k, j, t));
                    break;
                case 2:
                    lable = new jxl.write.Label(k, j, request.getNotes());
                    break;
                case 3:
                    lable = new jxl.write.Label(k, j, request.getReason());
                    break;
            }

            if (lable != null)
                sheet.addCell(lable);
        }
    }

    /**
     * Places the entries of buildCompanyHeaderTexts three per row: Arabic text, then logo or
     * blank, then English text. Its twelve entries therefore form four rows. The list is rebuilt
     * on every access in the loop, which reloads the localized resources each time.
     */
    void addPdfCompanyHeader(Document document, Font boldFont) throws DocumentException {
        PdfPTable headerTable = new PdfPTable(3);
        headerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        headerTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        headerTable.setTotalWidth(PageSize.A4.getWidth());
        headerTable.setWidthPercentage(100);

        for (int i = 0; i < buildCompanyHeaderTexts().size(); i++) {

            PdfPCell cell = new PdfPCell();
            Paragraph paragraph;
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);

            // the "image" entry marks the cell that holds the logo
            if (buildCompanyHeaderTexts().get(i).equals("image")) {
                Image img = createLogoImage();
                // The offsets 1 and -10 move the logo right and down relative to the text baseline
                // inside its cell.
                Chunk chunk = new Chunk(img, 1, -10);
                paragraph = new Paragraph(chunk);
            } else
                paragraph = new Paragraph(buildCompanyHeaderTexts().get(i), boldFont);

            paragraph.setAlignment(Element.ALIGN_CENTER);

            cell.addElement(paragraph);
            headerTable.addCell(cell);
        }

        document.add(headerTable);
    }

    /**
     * Both header titles and body values pass through here, so every table cell shares
     * regularFont, right-to-left direction, 5-point padding and centred alignment.
     */
    void addPdfCell(PdfPTable table, String t) {
        PdfPCell cell = new PdfPCell(new Phrase(t, regularFont));
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

        cell.setPadding(5);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
    }

    /**
     * When the permission is missing, only the request, with requestType as its code, is sent;
     * onRequestPermissionsResult starts that export once it is granted.
     */
    void checkStoragePermission(int requestType) {
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {permission};
            ActivityCompat.requestPermissions(getActivity(), permissions, requestType);
        } else {
            // firstOption runs the PDF export; secondOption, or any other code, runs the Excel
            // export.
            if (requestType == firstOption)
                exportPdf();
            else
                exportExcel();
        }
    }

    private void loadTransfers(String result) {
        // The exporters read this same list, so what they write is the last parsed reply.
        transfers = TransferParser.parse(result);
        adapter.addTransfers(transfers);
    }

    final Image createLogoImage() {

        // The logo is scaled to 1000 by 1000 pixels and re-encoded as lossless PNG bytes for
        // iText. At 7 percent it becomes about 70 by 70 points. If iText rejects the bytes, the
        // exception is only printed and null is returned.
        Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        temp = Bitmap.createScaledBitmap(temp, 1000, 1000, true);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        temp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Image image = null;
        try {
            image = Image.getInstance(byteArray);
            image.scalePercent(7);
            image.setAlignment(Image.MIDDLE);

        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    final void exportExcel() {

        // Registers ExcelExporter as the OnFileSelectedListener of a PermissionRequester, so the
        // actual export runs later in onSelected with the chosen file and path.
        final PermissionRequester requester = PermissionRequester.create(getActivity());
        requester.init();
        requester.setListener(new ExcelExporter(TransfersDialog.this));
    }

    final void exportPdf() {

        // Same flow as exportExcel, with PdfExporter2 as the listener.
        final PermissionRequester requester = PermissionRequester.create(getActivity());
        requester.init();
        requester.setListener(new PdfExporter2(TransfersDialog.this));
    }

    private ArrayList<String> buildCompanyHeaderTexts() {
        // The localized resources are looked up only from API 17 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            arabicResources = UiHelper.getLocalizedResources(getActivity(), new Locale("ar"));
            englishResources = UiHelper.getLocalizedResources(getActivity(), new Locale("en"));
        }

        // Twelve entries read three at a time: name, address and contact rows in Arabic and
        // English around a middle cell, then a title row with the title in the middle. The "image"
        // entry is the marker addPdfCompanyHeader replaces with the logo, and empty strings give
        // blank cells.
        ArrayList<String> companyInfoTexts = new ArrayList<>();
        companyInfoTexts.add(arabicResources.getString(R.string.company_name));
        companyInfoTexts.add("image");
        companyInfoTexts.add(englishResources.getString(R.string.company_name));
        companyInfoTexts.add(arabicResources.getString(R.string.company_addres));
        companyInfoTexts.add("");
        companyInfoTexts.add(englishResources.getString(R.string.company_addres));
        companyInfoTexts.add(arabicResources.getString(R.string.company_contact));
        companyInfoTexts.add("");
        companyInfoTexts.add(englishResources.getString(R.string.company_contact));
        companyInfoTexts.add("");
        companyInfoTexts.add("الحوالات المصروفة");
        companyInfoTexts.add("");
        return companyInfoTexts;
    }

    private void initAdapter() {
        adapter = new TransferRequestsAdapter(getActivity());
    }

    /**
     * Sets the same four titles as buildTableHeader without touching views, for devices where the
     * table header is not shown.
     */
    final void resetHeaders() {
        textBuilder = new StringBuilder();

        headers = new ArrayList<>();
        headers.add("رقم الحوالة");
        headers.add("الحالة");
        headers.add("ملاحظات");
        headers.add("السبب");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result is checked, since a single permission is requested. The request
        // code then picks PDF or Excel as in checkStoragePermission.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == firstOption)
                exportPdf();
            else
                exportExcel();
        } else
            Log.i("Permission", "SMS permission was NOT granted.");
    }

    @Override
    protected void initViews(View dialog) {

        // A new adapter is made when there is none or it is empty; a non-empty adapter kept from
        // before is reused, along with its rows.
        if (adapter == null || adapter.getItemCount() == 0)
            initAdapter();

        setupRecyclerView();

        // only Lollipop shows the static table header
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // tblMain is looked up only on these versions, and buildTableHeader needs it, so the
            // header is built only here.
            tableLayout = dialog.findViewById(R.id.tblMain);
            buildTableHeader();
        } else {
            resetHeaders();
        }

        // Without arguments no request is sent and the list stays empty.
        if (requestArgs != null)
            sendRequest();

        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        ImageView ivRefresh = dialog.findViewById(R.id.ivRefresh);
        ImageView ivExel = dialog.findViewById(R.id.ivExel);
        ImageView ivPDF = dialog.findViewById(R.id.ivPDF);

        ivClose.setOnClickListener(new SheetSearchClickListener(this));

        ivPDF.setOnClickListener(new PdfShareClickListener(this));

        ivExel.setOnClickListener(new XlsShareClickListener(this));

        ivRefresh.setOnClickListener(new ResetSheetClickListener(this));
    }

    @Override
    protected void setupViews(View dialog) {
        progressBar = dialog.findViewById(R.id.pbLoading);
        recyclerView = dialog.findViewById(R.id.rvTransfersRequestsList);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleResult(String result) {
        hideProgress();
        // A reply counts as data only if it contains the TransferNumber key; otherwise only a
        // no-data message is shown.
        if (TextUtils.isEmpty(result) || !result.contains("TransferNumber"))
            UiHelper.showOnMainThread(activity, "لا توجد بيانات ");
        else {
            // Every backslash is removed before parsing, so escaped JSON such as
            // {\"TransferNumber\":5} becomes {"TransferNumber":5}.
            result = UiHelper.trimBoth(result.replace("\\", ""));
            loadTransfers(result);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The item ids are firstOption and secondOption, the same values later used as export
        // request codes.
        menu.setHeaderTitle("تصدير الكشف");
        menu.add(0, firstOption, 0, "PDF");
        menu.add(0, secondOption, 0, "أكسل");
    }

    @Override
    protected String getParams() {
        // Uses request type 4 and GetTransferRequests with requestArgs. The form name gets the
        // "EBS." prefix when SessionManager reports the version as checked.
        return ServerCall.buildRequest(activity, 4, "", SessionManager.isVersionChecked() ? "EBS.Transfers.frmAndroidTransferDeliveringRequests" :
                "Transfers.frmAndroidTransferDeliveringRequests", "", new MethodInfo("GetTransferRequests", requestArgs)).toString();
    }

    @Override
    protected String getUrl() {
        return "";
    }

    @Override
    protected String getRequestTag() {
        return "fetch_account_sheet";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_transfer_request;
    }
}
