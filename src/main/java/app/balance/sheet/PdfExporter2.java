/*
 * Builds a PDF of the dialog's loaded transfers in the chosen folder, then asks a viewer to open
 * it. The dialog supplies the header titles, the transfer list, the row and cell helpers, and the
 * logo, and it keeps the fonts this class creates. The dialog's headers and transfers must
 * therefore be filled before onSelected runs. Any exception along the way, from opening the file
 * to starting the viewer, ends in a toast showing its message.
 */
package app.balance.sheet;

import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.filepicker.OnFileSelectedListener;
import app.transfer.adapters.PdfFooterEvents;

import com.selbeto.EXC.Entities.TrnsferRequset;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the loaded transfers to a PDF file and opens it in a viewer. The file is created under
 * the directory given by path; file is not used.
 */
class PdfExporter2 implements OnFileSelectedListener {

    final TransfersDialog dialog;

    PdfExporter2(TransfersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelected(File file, String path) {
        // A4 pages with no left or right margin and 5-point top and bottom margins. The table
        // below then takes 90 percent of that width.
        Document document = new Document(PageSize.A4, 0F, 0F, 5F, 5F);
        try {

            Date date = new Date();
            // The pattern ends in HH_mm, the hour and minute. Two exports in the same minute
            // of the same day get the same file name.
            String timeStamp = new SimpleDateFormat("MM_dd_yyyy_HH_mm", new Locale("EN")).format(date);

            File f = new File(path, timeStamp + ".pdf");

            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(f));
            writer.setPageEvent(new PdfFooterEvents());

            document.open();

            // The fonts are stored on the dialog because addPdfCell reads regularFont from there,
            // so they must be set before any cell is added. Identity-H encoding with the font
            // embedded covers the Arabic texts.
            dialog.regularFont = new Font(BaseFont.createFont("assets/fonts/tahoma.ttf", BaseFont.IDENTITY_H, true), 9, Font.NORMAL, BaseColor.BLACK);
            dialog.boldFont = new Font(BaseFont.createFont("assets/fonts/tahoma.ttf", BaseFont.IDENTITY_H, true), 11, Font.BOLD, BaseColor.BLACK);

            dialog.addPdfCompanyHeader(document, dialog.boldFont);

            Image img = dialog.createLogoImage();
            img.scaleAbsolute(100, 70);
            // Absolute coordinates count from the page's bottom-left corner, so the logo is drawn
            // at a fixed spot near the top, apart from the flowing content.
            img.setAbsolutePosition(250, 770);
            img.setAlignment(Image.MIDDLE);
            PdfContentByte cb = writer.getDirectContent();
            cb.addImage(img);

            // One column per header. addPdfRequestRow writes four cells per transfer, matching the
            // four titles, so each transfer fills exactly one row.
            PdfPTable table = new PdfPTable(dialog.headers.size());
            table.setWidthPercentage(90);
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            for (String head : dialog.headers) {
                dialog.addPdfCell(table, head);
            }

            for (int i = 0; i < dialog.transfers.size(); i++) {
                TrnsferRequset request = dialog.transfers.get(i);
                dialog.addPdfRequestRow(request, table);
            }
            document.add(table);

            // Closing writes the finished document to the file before the viewer is asked to open
            // it.
            document.close();

            Intent viewFile = new Intent(Intent.ACTION_VIEW);
            // The authority is the package name plus ".provider", which must match the app's
            // declared FileProvider for the URI to resolve.
            viewFile.setDataAndType(FileProvider.getUriForFile(dialog.getActivity(), dialog.getActivity().getPackageName() + ".provider", f), "application/pdf");
            viewFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            dialog.startActivity(viewFile);
        } catch (Exception e) {
            Toast.makeText(dialog.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
