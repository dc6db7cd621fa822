/*
 * Lets the user pick one date or a date range and opens a TransfersDialog for the stored user over
 * that range. onCreateView inflates the layout and calls setupView, which binds the views, fills
 * both date fields with today's date and builds two DatePickerDialogs. Tapping a date field opens
 * its picker through onClick. The result button and the period spinner get listeners that are
 * handed this fragment. showResult reads both fields, uses the start date as the end date unless
 * periodType is 1, and passes userId, fromDate and toDate to the dialog.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selbeto.EXC.alqasemi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.balance.sheet.TransfersDialog;
import app.ui.util.DateFormatter;
import app.ui.util.UiHelper;
import data.local.prefs.AccountLookup;

public class BalanceSheetFragment extends Fragment implements View.OnClickListener
{

    /**
     * fromDate and toDate hold the values last sent to the dialog; showResult fills them.
     */
    public String fromDate;
    public String toDate;
    EditText fromDateInput;
    EditText toDateInput;
    TextView fromLabel, toLabel;
    /**
     * A value of 1 means a range; any other value, including the initial 0, makes showResult use
     * fromDate as toDate.
     */
    int periodType;
    Spinner periodSpinner;
    SimpleDateFormat dateFormat;
    private DatePickerDialog fromDatePicker;
    private DatePickerDialog toDatePicker;
    private Button showResultButton;
    private long userId;

    /**
     * params must be in the order userId, fromDate, toDate. If newInstance returns null, an
     * "Error" message is shown instead of a dialog.
     */
    private void showBalanceSheet(Object params[])
    {
        DialogFragment newFragment;
        newFragment = TransfersDialog.newInstance(params);
        if (newFragment != null)
            newFragment.show(getActivity().getSupportFragmentManager(), "balanceSheetDialog");
        else
            UiHelper.showOnMainThread(getActivity(), "Error");

    }

    private void setupView(View view)
    {
        bindViews(view);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        setupDatePickers();
        populatePeriodSpinner();

    }

    private void bindViews(View view)
    {
        fromDateInput = view.findViewById(R.id.txtFromDate);
        // TYPE_NULL turns typing off, so the date comes from the picker that onClick opens.
        fromDateInput.setInputType(InputType.TYPE_NULL);
        fromDateInput.requestFocus();
        toDateInput = view.findViewById(R.id.txtToDate);
        toDateInput.setInputType(InputType.TYPE_NULL);
        toDateInput.setVisibility(View.GONE);
        periodSpinner = view.findViewById(R.id.spnPeriod);
        showResultButton = view.findViewById(R.id.btnShowResult);
        fromLabel = view.findViewById(R.id.lblfrom);
        toLabel = view.findViewById(R.id.lblto);

        // The end-date field and both labels start hidden.
        toDateInput.setVisibility(View.GONE);
        toLabel.setVisibility(View.GONE);
        fromLabel.setVisibility(View.GONE);

    }

    public static BalanceSheetFragment newInstance()
    {

        return new BalanceSheetFragment();
    }

    private void populatePeriodSpinner()
    {
        // There are two choices, in this order: "on date" and "during the period from".
        List<String> spList = new ArrayList<>();
        spList.add("بتاريخ");
        spList.add("خلال الفترة من");
        UiHelper.populateSpinnerList(getActivity(), periodSpinner, spList);

    }

    private void setupDatePickers()
    {

        final SimpleDateFormat dateFormatter =
                new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Today is formatted as yyyy-MM-dd and passed through DateFormatter.formatDate, so both
        // fields start on today's date.
        String todayDate = dateFormatter.format(Calendar.getInstance().getTime());
        fromDateInput.setText(DateFormatter.formatDate(todayDate));
        toDateInput.setText(DateFormatter.formatDate(todayDate));
        fromDateInput.setOnClickListener(this);
        toDateInput.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        // Both pickers open on today's year, month and day. The start picker's listener gets the
        // yyyy-MM-dd formatter; the end picker's listener gets only the fragment.
        fromDatePicker = new DatePickerDialog(getActivity(), new DateSetListener(this, dateFormatter), newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePicker = new DatePickerDialog(getActivity(), new ToDateSetListener(this), newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    final void showResult()
    {
        try
        {
            // The field text goes through DateFormatter.formatDate again before it is sent.
            fromDate = DateFormatter.formatDate(fromDateInput.getText().toString());
            toDate = DateFormatter.formatDate(toDateInput.getText().toString());
            // Single-date mode: the range ends on the start date
            if (periodType != 1)
                toDate = fromDate;
            AccountLookup accountLookup = AccountLookup.getInstance(getActivity());

            // UserID is stored as a string. If it is missing or not a number, Long.valueOf throws;
            // the catch logs the error and no dialog opens.
            userId = Long.valueOf(accountLookup.getString("UserID"));
            showBalanceSheet(new Object[]{userId, fromDate, toDate});
        } catch (Exception ex)
        {
            Log.i("balsheet", "showResult Error: " + ex.getMessage());
            ex.printStackTrace();
        }

    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // setupView must run before the two listener calls below, because it assigns
        // showResultButton and periodSpinner.
        View view = inflater.inflate(R.layout.fragment_trnsfer_request_detals, container, false);
        setupView(view);

        showResultButton.setOnClickListener(new NetworkClickListener(BalanceSheetFragment.this));
        periodSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(BalanceSheetFragment.this));
        return view;
    }

    @Override
    public void onClick(View view)
    {
        // Views are matched by identity against the two date fields; any other view is ignored.
        if (view == fromDateInput)
            fromDatePicker.show();
        else if (view == toDateInput)
            toDatePicker.show();
    }
}
