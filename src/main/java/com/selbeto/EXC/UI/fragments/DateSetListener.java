/*
 * Writes a date picked in BalanceSheetFragment's date dialog into fromDateInput. The picked day is
 * set on a fresh Calendar that keeps the current time of day. It is formatted with this listener's
 * own format when the period spinner is at position 2, and otherwise with the fragment's
 * dateFormat.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final BalanceSheetFragment fragment;
    final SimpleDateFormat format;

    DateSetListener(BalanceSheetFragment fragment, SimpleDateFormat format) {
        this.fragment = fragment;
        this.format = format;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar myCalendar = Calendar.getInstance();
        // month is zero-based as DatePicker supplies it, so picking March passes 2, which
        // Calendar.set takes unchanged.
        myCalendar.set(year, month, day);

        SimpleDateFormat usedFormat;
        EditText target;
        if (fragment.periodSpinner.getSelectedItemPosition() == 2) {
            target = fragment.fromDateInput;
            usedFormat = format;
        } else {
            target = fragment.fromDateInput;
            usedFormat = fragment.dateFormat;
        }

        target.setText(usedFormat.format(myCalendar.getTime()));
    }
}
