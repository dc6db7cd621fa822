/*
 * Input filter that checks every edit against a regex built once from the two digit limits, so
 * each edit is judged on the whole resulting text.
 */
package com.selbeto.EXC.UI.fragments;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps an amount field to at most the given number of digits before the decimal point and after
 * it: an edit whose result would not fit is refused.
 */
public class InputFilterDecimal implements InputFilter {

    private final Pattern pattern;

    public InputFilterDecimal(int digitsBeforePoint, int digitsAfterPoint) {
        pattern = Pattern.compile("[0-9]{0," + digitsBeforePoint + "}(\\.[0-9]{0," + digitsAfterPoint + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the inserted text into the current content to get the text as it would read
        // after the edit.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit as typed, and an empty string cancels it. With limits 3
        // and 2, "123.4" passes and "1234" is refused, and because every count may be zero, "" and
        // "." pass too.
        return pattern.matcher(result).matches() ? null : "";
    }
}
