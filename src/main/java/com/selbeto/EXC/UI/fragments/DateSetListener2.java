/*
 * Takes the date chosen in a DatePickerDialog and writes it into the transaction form's date
 * field. It uses the month format supplied at construction or the form's own dateFormat, depending
 * on the type selected in the form.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DateSetListener2 implements DatePickerDialog.OnDateSetListener {
    final TransactionFormFragment outerInstance;
    final SimpleDateFormat monthFormat;
    DateSetListener2(TransactionFormFragment outerInstance, SimpleDateFormat monthFormat) {
        this.outerInstance = outerInstance; this.monthFormat = monthFormat;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar myCalendar = Calendar.getInstance();
        // The picker reports the month zero-based, which matches Calendar's own numbering, so it
        // is passed through unchanged.
        myCalendar.set(year, month, day);
        // Spinner position 2 takes the month format, and every other position uses the fragment's
        // dateFormat.
        if (outerInstance.typeSpinner.getSelectedItemPosition() == 2) {
            outerInstance.dateEditText.setText(monthFormat.format(myCalendar.getTime()));
        } else {
            outerInstance.dateEditText.setText(outerInstance.dateFormat.format(myCalendar.getTime()));
        }
    }
}
