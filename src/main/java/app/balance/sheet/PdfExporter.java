/*
 * Writes the owner's sheet list as an A4 PDF, named after the current time, in the chosen
 * directory. It then opens the file in a PDF viewer through the app's FileProvider. It reads the
 * owner's column names, rows, display type and date-range text, and it stores its fonts and
 * running totals in the owner's fields. Any exception on the way, including a missing viewer, ends
 * the export and is shown as a long toast with its message.
 */
package app.balance.sheet;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.filepicker.OnFileSelectedListener;
import app.transfer.adapters.PdfFooterEvents;
import com.selbeto.EXC.Entities.BalanceSheet;
import com.selbeto.EXC.UI.fragments.TransactionFormFragment;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import data.local.prefs.AccountLookup;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Generates a PDF statement from the current sheet list and opens it
 * with an external viewer.
 */
class PdfExporter implements OnFileSelectedListener {
    final BalanceSheetFragment owner;

    PdfExporter(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(File file, String path) {
        // The page is A4 with no left or right margin and 5 points at top and bottom. The table's
        // 90% width provides the side gaps.
        Document document = new Document(PageSize.A4, 0, 0, 5, 5);
        // The totals are owner fields that the loops below add to, so they restart from zero on
        // every export.
        owner.totalDain = 0;
        owner.totalMadeen = 0;
        owner.totalBalance = 0;
        try {

            /**
             * Create PDF Table
             *
             */
            Date date = new Date();
            // The EN locale keeps the digits ASCII whatever the device language. HH_mm is the
            // hour and minute.
            DateFormat dateFormat = new SimpleDateFormat("MM_dd_yyyy_HH_mm",
                    new Locale("EN"));
            String strDate = dateFormat.format(date);
            // Two exports within the same minute get the same name, and FileOutputStream then
            // overwrites the earlier file.
            File fileName = new File(path, strDate + ".pdf");
            PdfWriter writer = PdfWriter.getInstance(document,
                    new FileOutputStream(fileName));



            // Registered before document.open(), so its callbacks also cover the first page.
            writer.setPageEvent(new PdfFooterEvents());
            document.open();

            // intialize fonts

            owner.regularFont = new Font(BaseFont.createFont(
                    "assets/fonts/tahoma.ttf", BaseFont.IDENTITY_H, true),
                    9, Font.NORMAL, BaseColor.BLACK);
            // IDENTITY_H with embedding lets the Tahoma glyphs render Arabic. The regular font is 9
            // pt normal and the bold font is 11 pt bold.
            owner.boldFont = new Font(BaseFont.createFont(
                    "assets/fonts/tahoma.ttf", BaseFont.IDENTITY_H, true), 11,
                    Font.BOLD, BaseColor.BLACK);

            // Needs boldFont, so it follows the font setup, and it is added to the flow before the
            // main table.
            owner.addHeaderTable(document,owner.boldFont);

            // image
            Image img1 = owner.createLogoImage();
            // A4 is 595 by 842 points, so a 100 by 70 image placed at x 250, y 770 spans 250 to
            // 350 across, near the middle, and 770 to 840 up, at the top edge. It is drawn on the
            // direct content, outside the document flow.
            img1.scaleAbsolute(100f, 70f);
            img1.setAbsolutePosition(250f, 770f);
            img1.setAlignment(Image.MIDDLE);
            writer.getDirectContent().addImage(img1);

            // The table has one PDF column per column name.
            PdfPTable table = new PdfPTable(owner.columnNames.size());
            table.setWidthPercentage(90);
            table.setSpacingAfter(100);
            // iText requires exactly as many widths as columns, so type 1 expects seven column
            // names and type 3 expects eight. Other types keep equal widths.
            if (owner.displayType==1)
                table.setWidths(new int[]{25, 10, 10, 15, 10, 12, 12});
            else if (owner.displayType==3)
                table.setWidths(new int[]{25, 10, 10, 15, 8, 12, 12, 12});
            // Right-to-left, so the first column name lands at the right edge next to the Arabic
            // labels.
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);


            // Three full-width rows come before the header: the account name from AccountLookup,
            // the currency name, and the owner's date-range text.
            owner.addSpannedCell(table, "الحساب  : "
                            + AccountLookup.getInstance(owner.getActivity()).getString("AccountName"),
                    owner.columnNames.size());

            owner.addSpannedCell(table, "نوع العملة : "
                            + TransactionFormFragment.currencyName,
                    owner.columnNames.size());

            owner.addSpannedCell(table, owner.dateRangeText, owner.columnNames.size());


            // header
            for (String colName : owner.columnNames)
                owner.addHeaderCell(table, colName, owner.boldFont);

            // In type 1, rows with notes or a document name add to the running totals. A row with
            // both empty is printed and then followed by a totals row carrying the totals so far,
            // without that row's own amounts added.
            if (owner.displayType==1)
                for(int i=0; i<owner.sheets.size(); i++){
                    BalanceSheet sheet = owner.sheets.get(i);
                    if (!sheet.getNotes().isEmpty()|| !sheet.getDocumentName().isEmpty()){
                        owner.totalMadeen+=sheet.getMadeen();
                        owner.totalDain+=sheet.getDain();
                        owner.totalBalance=owner.totalDain-owner.totalMadeen;
                        owner.addSheetCells(sheet, table, owner.displayType);
                    }else {
                        owner.addSheetCells(sheet, table, owner.displayType);
                        owner.addTotalsCellsAndReset(table, owner.totalMadeen, owner.totalDain, owner.totalBalance);
                    }

                }
            else
                for (BalanceSheet sheet : owner.sheets) {
                    // Other types add every row. For example, rows with Madeen 100, Dain 30 and
                    // Madeen 20, Dain 50 end with totalMadeen 120, totalDain 80 and totalBalance
                    // 80 - 120 = -40.
                    owner.totalMadeen+=sheet.getMadeen();
                    owner.totalDain+=sheet.getDain();
                    owner.totalBalance=owner.totalDain-owner.totalMadeen;
                    owner.addSheetCells(sheet, table, owner.displayType);
                }

            // Only type 3 gets a closing totals row after all sheets.
            if (owner.displayType==3)
                owner.addTotalsCells(table,owner.totalMadeen,owner.totalDain,owner.totalBalance);

            // close() finishes the file before the viewer is asked to open it.
            document.add(table);
            document.close();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority is the package name plus ".provider", and it has to match the
            // FileProvider declared for this app or getUriForFile throws.
            Uri uri= FileProvider.getUriForFile(owner.getActivity(),owner.getActivity()
                                    .getPackageName()+
                                    ".provider",
                    fileName);
            intent.setDataAndType(uri, "application/pdf");
            // Lets the receiving viewer read the content URI without storage permission of its
            // own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            owner.startActivity(intent);

        } catch (Exception e) {
            // Catches every failure on the way, including a missing PDF viewer, and shows its
            // message.
            Toast.makeText(owner.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
}
