/*
 * Shows a dialog where the user picks a field from a spinner and types a value, then reports the
 * pair as one filter string. newInstance stores the item list and the callback in fields.
 * onCreateView inflates the layout, binds the views, fills the spinner and attaches the apply,
 * cancel and selection listeners. The selection listener writes selectedField, and the apply
 * listener later reads it through buildFilter.
 */
package app.balance.sheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import app.callbacks.FilterCallback;
import com.selbeto.EXC.alqasemi.R;

import java.util.List;

public class FilterDialogFragment extends DialogFragment {

    /**
     * Set by FilterItemSelectedListener to the chosen item's text, and null until the first
     * selection arrives.
     */
    String selectedField;
    /**
     * Called directly by the apply and cancel listeners, and set only through newInstance.
     */
    FilterCallback callback;
    private List<String> filterItems;
    private Spinner fieldSpinner;
    private EditText valueField;

    public FilterDialogFragment() {
        // Required empty public constructor
    }

    /**
     * filterItems and callback are kept in fields, not in the arguments bundle, so a dialog built
     * with the no-argument constructor has both null.
     */
    public static FilterDialogFragment newInstance(List<String> filterItems,
                                                   FilterCallback callback) {

        FilterDialogFragment fragment = new FilterDialogFragment();
        fragment.filterItems = filterItems;
        fragment.callback = callback;
        return fragment;

    }

    private void bindViews(View v) {
        valueField = (EditText) v.findViewById(R.id.etValue);
        fieldSpinner = (Spinner) v.findViewById(R.id.spnField);

        fillSpinner();
    }

    /**
     * Joins the selected field and the typed value with a colon: field "Name" and text "Ali" give
     * "Name:Ali". Before any selection, selectedField is null and concatenation yields "null:Ali".
     */
    final String buildFilter() {
        return selectedField + ":" + valueField.getText().toString();
    }

    /**
     * Uses the platform's simple spinner layouts and needs getActivity() to be non-null, which
     * holds while onCreateView runs.
     */
    private void fillSpinner() {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, filterItems);
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fieldSpinner.setAdapter(dataAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies only when getDialog() returns a dialog: full width, content height, and the
        // alertDialogAnimation style.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;

            // This runs after super.onStart(), by which point DialogFragment has shown the dialog,
            // so these window attributes replace the theme's defaults.
            window.setLayout(width, height);
            window.setWindowAnimations(R.style.alertDialogAnimation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_filters, container, false);

        // bindViews must come first because it assigns fieldSpinner, which the selection listener
        // below is attached to.
        bindViews(v);
        Button applyButton = (Button) v.findViewById(R.id.filter_btn_apply);
        applyButton.setOnClickListener(new FilterApplyClickListener(this));

        Button cancelButton = (Button) v.findViewById(R.id.filter_btn_cancel);
        cancelButton.setOnClickListener(new FilterCancelClickListener(this));
        fieldSpinner.setOnItemSelectedListener(new FilterItemSelectedListener(this));
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
