/*
 * Applies a date picked in a dialog as the transfers list's start date, formatted with the list's
 * own dateFormat, and reloads the list.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener3 implements DatePickerDialog.OnDateSetListener {
    final TransfersListFragment owner;

    DateSetListener3(TransfersListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker months are zero-based like Calendar's, so they pass straight through; the
        // time of day stays the current one.
        calendar.set(year, month, dayOfMonth);
        this.owner.fromDate = this.owner.dateFormat.format(calendar.getTime());
        this.owner.loadTransfers();
    }
}
