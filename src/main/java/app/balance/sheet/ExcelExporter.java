package app.balance.sheet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.filepicker.OnFileSelectedListener;

import com.selbeto.EXC.Entities.TrnsferRequset;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the same four columns as the PDF export to an .xls sheet, with the file created under the
 * directory given by path.
 */
class ExcelExporter implements OnFileSelectedListener {

    final TransfersDialog dialog;

    ExcelExporter(TransfersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelected(File file, String path) {

        Date date = new Date();
        // The same hour-and-minute pattern as the PDF export is used, so repeated exports within
        // one minute overwrite the same .xls file.
        String timeStamp = new SimpleDateFormat("MM_dd_yyyy_HH_mm", new Locale("EN")).format(date);

        File f = new File(path, timeStamp + ".xls");

        jxl.WorkbookSettings settings = new jxl.WorkbookSettings();
        settings.setLocale(new Locale("ar", "EN"));
        jxl.write.WritableWorkbook workbook = null;

        try {
            workbook = jxl.Workbook.createWorkbook(f, settings);
        } catch (IOException e) {
            // No workbook to fill, for example in a folder that is gone or not writable.
            Toast.makeText(dialog.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        jxl.write.WritableSheet sheet = workbook.createSheet("الحوالات المرسلة", 0);

        int y = 0;
        for (String header : dialog.headers) {
            try {
                // Headers go in row 0, one column per title. Label takes the column first, then the
                // row, as in addExcelRequestRow.
                sheet.addCell(new jxl.write.Label(y, 0, header));
            } catch (jxl.write.WriteException e) {
                e.printStackTrace();
            }
            y++;
        }

        for (int j = 0; j < dialog.transfers.size(); j++) {

            TrnsferRequset request = dialog.transfers.get(j);
            try {
                // Data starts at row 1, because row 0 holds the headers.
                dialog.addExcelRequestRow(request, sheet, j + 1);
            } catch (jxl.write.WriteException e) {
                e.printStackTrace();
            }
        }
        try {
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
        // Through the FileProvider, as the PDF export: a plain file Uri leaving the app throws
        // from API 24 on.
        intent.setDataAndType(FileProvider.getUriForFile(dialog.getActivity(), dialog.getActivity().getPackageName() + ".provider", f), "application/xls");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // When no application can open the chooser intent, the ActivityNotFoundException below
        // leads to a toast.
        intent = Intent.createChooser(intent, "Open File");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            dialog.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(dialog.getActivity(), "No Application available to viewExcel", Toast.LENGTH_SHORT).show();
        }
    }
}
