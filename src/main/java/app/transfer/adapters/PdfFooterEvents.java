/*
 * An iText page event that stamps the current page number near the bottom of each page as the page
 * ends. It uses a Tahoma font loaded from assets with IDENTITY_H encoding, which lets it draw the
 * Arabic label. onOpenDocument creates a 30 by 16 template, and onCloseDocument writes the
 * writer's page number into that template when the document closes.
 */
package app.transfer.adapters;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.IOException;

public class PdfFooterEvents extends PdfPageEventHelper {
    private PdfTemplate template;

    @Override
    public void onStartPage(PdfWriter writer, Document document) { }
    /**
     * Draws the label for the page the writer is on. It is called from onEndPage, so the number is
     * that of the page being finished.
     */
    private void addHeader(PdfWriter writer) {
        PdfPTable header = new PdfPTable(3);
        try {
            // set defaults
            header.setWidths(new int[] { 10, 2, 1 });
            header.setTotalWidth(527);
            header.setLockedWidth(true);
            header.getDefaultCell().setFixedHeight(40);
            header.getDefaultCell().setBorder(Rectangle.TOP);
            header.getDefaultCell().setBorderColor(BaseColor.LIGHT_GRAY);

            // The font file is loaded again for every page. An IOException here is only printed,
            // and that page gets no label.
            com.itextpdf.text.Font f = new com.itextpdf.text.Font(BaseFont.createFont("assets/fonts/tahoma.ttf", BaseFont.IDENTITY_H, true), 12, com.itextpdf.text.Font.BOLD, BaseColor.BLACK);

            // During onEndPage, getPageNumber gives the page being closed, for example "3" on the
            // third page.
            String text = "صفحة:" + writer.getPageNumber();

            Phrase myText = new Phrase(text, f);

            // page number near the bottom of the page
            ColumnText.showTextAligned(writer.getDirectContent(),
                    com.itextpdf.text.Element.ALIGN_CENTER, myText, 550f,
                    10f, 0, 0, 0);

        } catch (DocumentException de) {
            // A DocumentException is rethrown unchecked through ExceptionConverter, so it stops
            // the document being written, unlike the IOException below.
            throw new ExceptionConverter(de);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {
        // 30 by 16 points leaves room for a short number in 8-point Helvetica.
        template = writer.getDirectContent().createTemplate(30, 16);
        try {
            Image img = Image.getInstance(template);
            img.setRole(PdfName.ARTIFACT);

        } catch (DocumentException de) {
            throw new ExceptionConverter(de);
        }
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        addHeader(writer);
    }


    @Override
    public void onCloseDocument(PdfWriter writer, Document document) {
        // extraLeft grows by 5 points per digit. For 12 pages, len is 2 and x is 10, so the
        // right-aligned "12" ends 10 points into the template and stays inside its 30-point width.
        int len = String.valueOf(writer.getPageNumber()).length();
        int extraLeft = 5 * len;
        ColumnText.showTextAligned(template, Element.ALIGN_RIGHT,
                new Phrase(String.valueOf(writer.getPageNumber()), new com.itextpdf.text.Font(com.itextpdf.text.Font.FontFamily.HELVETICA, 8)),
                extraLeft, 6, 0);
    }
}
