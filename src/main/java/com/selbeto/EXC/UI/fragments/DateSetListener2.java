package com.selbeto.EXC.UI.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DateSetListener2 implements DatePickerDialog.OnDateSetListener {
    final TransactionFormFragment outerInstance;
    final SimpleDateFormat otherlang_dateFormat;
    DateSetListener2(TransactionFormFragment outerInstance, SimpleDateFormat otherlang_dateFormat) {
        this.outerInstance = outerInstance; this.otherlang_dateFormat = otherlang_dateFormat;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(year, month, day);
        if (outerInstance.typeSpinner.getSelectedItemPosition() == 2) {
            outerInstance.dateEditText.setText(otherlang_dateFormat.format(myCalendar.getTime()));
        } else {
            outerInstance.dateEditText.setText(outerInstance.dateFormat.format(myCalendar.getTime()));
        }
    }
}
