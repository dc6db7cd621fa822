/*
 * toWords rounds to whole hundredths, spells the whole part with wholeWords and any hundredths
 * with below1000. wholeWords takes groups of three digits from the milliards down, and below1000
 * spells each group; both join their pieces with " و".
 */
package app.ui.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Spells an amount in Arabic words, as the receipts and statements print it: the whole part by
 * thousands, millions and milliards, then the hundredths as "و ... من مائة" when there are any.
 */
public class AmountWords {

    private static final String[] ONES = {"", "واحد", "اثنان", "ثلاثة", "أربعة", "خمسة", "ستة", "سبعة", "ثمانية", "تسعة",
            "عشرة", "أحد عشر", "اثنا عشر", "ثلاثة عشر", "أربعة عشر", "خمسة عشر", "ستة عشر", "سبعة عشر", "ثمانية عشر", "تسعة عشر"};
    private static final String[] TENS = {"", "", "عشرون", "ثلاثون", "أربعون", "خمسون", "ستون", "سبعون", "ثمانون", "تسعون"};
    private static final String[] HUNDREDS = {"", "مائة", "مائتان", "ثلاثمائة", "أربعمائة", "خمسمائة", "ستمائة", "سبعمائة", "ثمانمائة", "تسعمائة"};
    /** Each scale's name for one, for two, for three to ten, and for eleven and more. */
    private static final String[][] SCALES = {
            {"ألف", "ألفان", "آلاف", "ألف"},
            {"مليون", "مليونان", "ملايين", "مليون"},
            {"مليار", "ملياران", "مليارات", "مليار"}};

    public static String toWords(double amount) {
        // Example: 1234.5 gives 123450 hundredths, a whole part of 1234 and a remainder of 50,
        // which is spelled as the tens word for 50 before " من مائة".
        long cents = Math.round(amount * 100);
        long whole = cents / 100;
        String words = whole == 0 ? "صفر" : wholeWords(whole);
        return cents % 100 == 0 ? words : words + " و" + below1000((int) (cents % 100)) + " من مائة";
    }

    private static String wholeWords(long amount) {
        List<String> parts = new ArrayList<>();
        long unit = 1_000_000_000L;
        for (int scale = SCALES.length; scale >= 0; scale--, unit /= 1000) {
            // For 1234 only the thousands group (1) and the unit group (234) are nonzero; the
            // others are skipped.
            int group = (int) (scale == SCALES.length ? amount / unit : amount / unit % 1000);
            if (group == 0)
                continue;
            // The units group is spelled alone. Otherwise a group of 1 or 2 takes only the scale's
            // singular or dual word, 3 to 10 add the plural form (3000), and 11 or more add the
            // form at index 3 (11000).
            if (scale == 0)
                parts.add(below1000(group));
            else if (group == 1)
                parts.add(SCALES[scale - 1][0]);
            else if (group == 2)
                parts.add(SCALES[scale - 1][1]);
            else
                parts.add(below1000(group) + " " + SCALES[scale - 1][group <= 10 ? 2 : 3]);
        }
        return String.join(" و", parts);
    }

    private static String below1000(int number) {
        List<String> parts = new ArrayList<>();
        if (number >= 100)
            parts.add(HUNDREDS[number / 100]);
        int rest = number % 100;
        // Above 19 a nonzero unit comes first, joined to the tens word: 45 is the word for five, "
        // و", then the word for forty.
        if (rest >= 20)
            parts.add(rest % 10 == 0 ? TENS[rest / 10] : ONES[rest % 10] + " و" + TENS[rest / 10]);
        else if (rest > 0)
            parts.add(ONES[rest]);
        return String.join(" و", parts);
    }
}
