/*
 * parseSheets turns the One_Account JSON array into BalanceSheet objects, and fillRow turns one
 * sheet into a row of centered TextViews, choosing its columns by displayType. Amounts print with
 * US separators and at most two decimals. Texts that are missing or JSON null become empty. An
 * unknown displayType yields a row with no cells.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.selbeto.EXC.Entities.BalanceSheet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The account statement's rows: read from the One_Account answer, and drawn as table cells on
 * API 21/22.
 */
public class LocaleResources {

    /**
     * The answer is a JSON array of {CurrencyName, Madeen, Dain, TheDate, DocumentName,
     * RECORDNUMBER, Notes, Balance, State}; for displayType 2 each row also has YemenyM/D,
     * SoodyM/D, DolarM/D and DrhmM/D. A missing or null text becomes "", a missing amount 0.
     */
    public static List<BalanceSheet> parseSheets(String json, int displayType) {
        // Invalid JSON logs and returns an empty list, never null.
        List<BalanceSheet> sheets = new ArrayList<>();
        try {
            JSONArray rows = new JSONArray(json);
            for (int i = 0; i < rows.length(); i++) {
                // A non-object element throws and ends the loop; the rows parsed before it are
                // kept.
                JSONObject row = rows.getJSONObject(i);
                // optDouble coerces numeric strings such as "12.5" and falls back to 0 for
                // anything else.
                BalanceSheet sheet = new BalanceSheet(text(row, "CurrencyName"), row.optDouble("Madeen", 0),
                        row.optDouble("Dain", 0), text(row, "TheDate"), text(row, "DocumentName"),
                        text(row, "RECORDNUMBER"), text(row, "Notes"), text(row, "Balance"), text(row, "State"));
                // Other display types leave the per-currency amounts unset by this method.
                if (displayType == 2)
                    sheet.setCurrencyColumns(row.optDouble("YemenyM", 0), row.optDouble("YemenyD", 0),
                            row.optDouble("SoodyM", 0), row.optDouble("SoodyD", 0), row.optDouble("DolarM", 0),
                            row.optDouble("DolarD", 0), row.optDouble("DrhmM", 0), row.optDouble("DrhmD", 0));
                sheets.add(sheet);
            }
        } catch (JSONException e) {
            Log.i("LocaleResources", "Error JSONException>>" + e.getMessage());
        }
        return sheets;
    }

    /**
     * Adds one cell per column of the native table, in the order of its header row.
     */
    public static void fillRow(Context context, int displayType, BalanceSheet sheet, TableRow row) {
        String[] cells;
        // Types 0 to 3 give 4, 7, 9 and 8 cells.
        if (displayType == 0)
            cells = new String[]{sheet.getCurrencyName(), amount(sheet.getMadeen()), amount(sheet.getDain()), sheet.getNotes()};
        else if (displayType == 1)
            cells = new String[]{amount(sheet.getMadeen()), amount(sheet.getDain()), sheet.getCurrencyName(),
                    sheet.getTheDate(), sheet.getDocumentName(), sheet.getRECORDNUMBER(), sheet.getNotes()};
        else if (displayType == 2)
            cells = new String[]{amount(sheet.getYemenyM()), amount(sheet.getYemenyD()), amount(sheet.getSoodyM()),
                    amount(sheet.getSoodyD()), amount(sheet.getDolarM()), amount(sheet.getDolarD()),
                    amount(sheet.getDrhmM()), amount(sheet.getDrhmD()), sheet.getNotes()};
        else if (displayType == 3)
            cells = new String[]{amount(sheet.getMadeen()), amount(sheet.getDain()), sheet.getBalance(), sheet.getState(),
                    sheet.getTheDate(), sheet.getDocumentName(), sheet.getRECORDNUMBER(), sheet.getNotes()};
        else
            cells = new String[0];
        for (String cell : cells) {
            TextView tvText = new TextView(context);
            // Padding is in pixels, not dp.
            tvText.setPadding(50, 20, 50, 20);
            tvText.setGravity(Gravity.CENTER);
            tvText.setTextColor(Color.BLACK);
            tvText.setText(cell);
            row.addView(tvText);
        }
    }

    private static String amount(double value) {
        // Example: 1234.567 prints as "1,234.57" and 0 as "0"; US symbols keep the comma and the
        // dot whatever the locale.
        return new DecimalFormat("###,###.##", new DecimalFormatSymbols(Locale.US)).format(value);
    }

    private static String text(JSONObject row, String key) {
        // isNull is true for a missing key or JSON null; without this check optString would turn a
        // JSON null into the text "null".
        return row.isNull(key) ? "" : row.optString(key);
    }
}
