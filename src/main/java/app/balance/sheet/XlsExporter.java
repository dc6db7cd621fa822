/*
 * Writes the owner's column names and sheet rows into a one-sheet .xls workbook, named after the
 * current time, in the given directory. It then opens the file through the app's FileProvider.
 * Unlike the PDF export, it does not recompute the totals: for display type 3 it writes the
 * owner's current totalMadeen, totalDain and totalBalance. Failures on single cells, on writing or
 * on closing are printed and skipped. A failed workbook creation or viewer launch ends in a toast.
 */
package app.balance.sheet;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.filepicker.OnFileSelectedListener;
import com.selbeto.EXC.Entities.BalanceSheet;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the current sheet list to an .xls workbook and opens it in an
 * external viewer.
 */
class XlsExporter implements OnFileSelectedListener {
    final BalanceSheetFragment owner;

    XlsExporter(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    /**
     * The second argument is used as the output directory. The file name uses the same
     * month_day_year_hour_minute pattern as the PDF export.
     */
    @Override
    public void onSelected(File file, String path) {
        try {
            /**
             * Create XLS Table
             *
             */
            Date date = new Date();
            DateFormat dateFormat = new SimpleDateFormat("MM_dd_yyyy_HH_mm",
                    new Locale("EN"));
            String strDate = dateFormat.format(date);
            // Two exports in the same minute get the same file name.
            File fileName = new File(path, strDate + ".xls");

            jxl.WorkbookSettings settings = new jxl.WorkbookSettings();
            settings.setLocale(new Locale("ar", "EN"));
            jxl.write.WritableWorkbook workbook = null;
            try {
                // If creation fails there is no workbook to fill, so the IOException is passed on
                // to the outer catch and no viewer opens.
                workbook = jxl.Workbook.createWorkbook(fileName, settings);
            } catch (IOException e) {
                e.printStackTrace();
                // Shown by the catch below; there is no workbook to fill.
                throw e;
            }

            // Create a sheet in the workbook
            jxl.write.WritableSheet xlsSheet = workbook.createSheet("كشف حساب", 0);

            // header row
            int headerRowIndex = 0;
            // Header labels go across row 0, one column per name, left to right.
            int column = 0;
            for (String colName : owner.columnNames) {

                try {
                    xlsSheet.addCell(new jxl.write.Label(column, headerRowIndex, colName));
                } catch (jxl.write.WriteException e1) {
                    e1.printStackTrace();
                }
                // Advances even after a failed cell, so later names keep their own columns.
                column++;
            }

            // Row numbers passed start at 1, just below the header: sheet index 0 goes with 1 and
            // index 4 with 5. A failed row is printed and the loop moves on.
            for (int i = 0; i < owner.sheets.size(); i++) {
                BalanceSheet sheet = owner.sheets.get(i);
                try {
                    owner.addSheetRows(sheet, xlsSheet, owner.displayType, i + 1);
                } catch (jxl.write.WriteException e) {
                    e.printStackTrace();
                }
            }

            // Uses the owner's totals as they stand, since nothing in this method resets or adds
            // to them.
            if (owner.displayType==3)
                owner.addTotalsRows(xlsSheet,owner.totalMadeen,owner.totalDain,owner.totalBalance);

            try {
                // write() must come before close() for the cells to reach the file. A failure in
                // either is only printed, and the viewer is still launched.
                workbook.write();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                workbook.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (jxl.write.WriteException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri= FileProvider.getUriForFile(owner.getActivity(),owner.getActivity()
                                    .getPackageName()+
                                    ".provider",
                    fileName);
            // Asks for a viewer of the "application/xls" type with read access to the content URI.
            intent.setDataAndType(uri, "application/xls");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            owner.startActivity(intent);
        } catch (Exception e) {
            // Catches workbook-creation and viewer-launch failures and shows their message.
            Toast.makeText(owner.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
}
