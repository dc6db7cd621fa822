/*
 * Date-picker callback bound to one BalanceSheetFragment, which it updates directly through that
 * fragment's toDateInput and dateFormat fields.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Writes the picked date into the to-date input in the fragment's dateFormat.
 */
class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BalanceSheetFragment fragment;

    ToDateSetListener(BalanceSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker months are zero-based, like Calendar's, so they pass straight through; the
        // time fields keep the current time.
        calendar.set(year, month, day);
        fragment.toDateInput.setText(fragment.dateFormat.format(calendar.getTime()));
    }
}
