/*
 * Fragment that builds the statement form, fills the period and currency spinners, and opens the
 * report when submitForm runs. Listener objects created in onCreateView hold this fragment and act
 * on its view fields: ItemSelectionListener on the period choice, DateSetListener2 on the first
 * date with monthFormat, RadioToggleListener on the entry-type toggle, and
 * NetworkCheckClickListener on the show button. submitForm reads the widgets, writes the static
 * fields, then shows the report dialog.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.balance.sheet.BalanceSheetFragment;
import app.data.AccountDataProvider;
import app.ui.util.DateFormatter;
import app.ui.util.UiHelper;
import com.selbeto.EXC.Entities.TwoValues;
import com.selbeto.EXC.alqasemi.R;
import data.local.prefs.AccountLookup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The account-statement form. The period type's position is the report's displayType: 0 up to a
 * day, 1 one day, 2 one month (the date field then shows the month), 3 a range (a second date).
 * The toggle limits the statement to debits or credits. The static fields carry the choices to
 * the report dialog and its exports.
 */
public class TransactionFormFragment extends Fragment {

    public static String periodType;
    public static String dateFrom;
    public static String dateTo;
    public static String currencyName;
    static String selectedItemText;

    Spinner typeSpinner;
    Spinner currencySpinner;
    EditText dateEditText;
    EditText dateToEditText;
    View dateToLayout;
    View dateToLabel;
    CompoundButton entryTypeCheckBox;
    View debitButton;
    View creditButton;
    int selectedPosition;
    /**
     * Both formats are pinned to Locale.US so the digits stay ASCII whatever the device language;
     * dateFormat is the yyyy-MM-dd form the report arguments use.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Parses the date field when the period is a month, and is handed to DateSetListener2 for
     * writing that field.
     */
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.US);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_transaction_form, container, false);
        typeSpinner = v.findViewById(R.id.spPeriodType);
        currencySpinner = v.findViewById(R.id.spCurrency);
        dateEditText = v.findViewById(R.id.edDate);
        dateToEditText = v.findViewById(R.id.edDateTo);
        dateToLayout = v.findViewById(R.id.layoutDateTo);
        dateToLabel = v.findViewById(R.id.tvDateTo);
        entryTypeCheckBox = v.findViewById(R.id.cbEntryType);
        debitButton = v.findViewById(R.id.rbDebit);
        creditButton = v.findViewById(R.id.rbCredit);

        // The order of this list fixes the spinner positions that submitForm sends as displayType,
        // so reordering it changes what the report is asked for.
        UiHelper.populateSpinnerList(getActivity(), typeSpinner,
                Arrays.asList("حتى يوم", "خلال يوم", "خلال شهر", "خلال الفترة من"));
        typeSpinner.setOnItemSelectedListener(new ItemSelectionListener(this));
        AccountDataProvider provider = new AccountDataProvider(getActivity());
        provider.open();
        ArrayList<String> names = provider.getCurrencyNames();
        ArrayList<TwoValues> currencies = new ArrayList<>();
        // Each currency gets a 1-based id from its list position: the first name gets 1, the
        // second 2.
        for (int i = 0; i < names.size(); i++)
            currencies.add(new TwoValues(names.get(i), i + 1, names.get(i)));
        UiHelper.populateSpinnerItems(getActivity(), currencySpinner, currencies);

        dateEditText.setText(DateFormatter.getCurrentDate());
        dateToEditText.setText(DateFormatter.getCurrentDate());
        // Read once, so each picker opens on the day the form was built, not on the date currently
        // in the field.
        Calendar today = Calendar.getInstance();
        dateEditText.setOnClickListener(view -> new DatePickerDialog(getActivity(), new DateSetListener2(this, monthFormat),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show());
        // The to-date picker always writes yyyy-MM-dd itself, unlike the first field, whose format
        // depends on the period type.
        dateToEditText.setOnClickListener(view -> new DatePickerDialog(getActivity(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            dateToEditText.setText(dateFormat.format(picked.getTime()));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show());
        entryTypeCheckBox.setOnCheckedChangeListener(new RadioToggleListener(this));
        Button btnShow = v.findViewById(R.id.btnShowSheet);
        btnShow.setOnClickListener(new NetworkCheckClickListener(this));
        return v;
    }

    /**
     * Sets the static choices and opens the report with One_Account's arguments: account number,
     * displayType, first and last date (yyyy-MM-dd), currency, and 0 for all entries, 1 for
     * debits only or 2 for credits only.
     */
    void submitForm() {
        int displayType = typeSpinner.getSelectedItemPosition();
        // An empty currency spinner means no currency has been stored yet, so nothing is sent and
        // the user is told to sync first.
        if (currencySpinner.getSelectedItem() == null) {
            UiHelper.showErrorDialog(getActivity(), "لا توجد عملات، قم بمزامنة البيانات أولاً");
            return;
        }
        try {
            // The field is parsed with monthFormat for a month period and with dateFormat
            // otherwise, then rewritten as yyyy-MM-dd, so a month value becomes the first day of
            // that month.
            dateFrom = dateFormat.format((displayType == 2 ? monthFormat : dateFormat).parse(dateEditText.getText().toString()));
            // Only a range reads the second field; for every other type the last date equals the
            // first.
            dateTo = displayType == 3 ? dateFormat.format(dateFormat.parse(dateToEditText.getText().toString())) : dateFrom;
        } catch (ParseException e) {
            dateEditText.setError("الرجاء اختيار التاريخ");
            return;
        }
        // The spinners' display strings are stored, not their positions or ids.
        periodType = typeSpinner.getSelectedItem().toString();
        currencyName = currencySpinner.getSelectedItem().toString();
        int side = 0;
        if (entryTypeCheckBox.isChecked())
            side = ((RadioButton) debitButton).isChecked() ? 1 : ((RadioButton) creditButton).isChecked() ? 2 : 0;
        Object[] params = {AccountLookup.getInstance(getActivity()).getString("AccountNumber"), displayType, dateFrom, dateTo, currencyName, side};
        // displayType goes to the dialog twice: once on its own and once inside the argument
        // array.
        BalanceSheetFragment.newInstance(displayType, params).show(getParentFragmentManager(), "balance_sheet");
    }
}
