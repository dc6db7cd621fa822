/*
 * Each method builds its own SimpleDateFormat, which is not safe to share across threads, and
 * fixes Locale.US so digits stay Latin. formatDate normalizes through the strict parse, which
 * throws IllegalArgumentException on bad text.
 */
package app.ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts in yyyy-MM-dd form with Latin digits, whatever the device locale is.
 */
public class DateFormatter {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String getCurrentTime() {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date());
    }

    /**
     * Rewrites a yyyy-MM-dd text in the canonical form (zero-padded, Latin digits).
     */
    public static String formatDate(String date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(parse(date));
    }

    public static String formatMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(date);
    }

    public static Date parse(String date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        // Strict mode rejects a month 13 instead of rolling it into the next year.
        format.setLenient(false);
        try {
            // DateFormat.parse stops after a valid date, so trailing text is ignored.
            return format.parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a yyyy-MM-dd date: " + date, e);
        }
    }
}
