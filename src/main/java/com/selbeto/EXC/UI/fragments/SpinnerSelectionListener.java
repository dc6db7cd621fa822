/*
 * Keeps BalanceSheetFragment's periodType in step with its period spinner and toggles the range
 * inputs; DateSetListener reads the spinner's position directly when it formats dates.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen period position and shows the to-date input and both labels for position 1
 * only.
 */
class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final BalanceSheetFragment fragment;

    SpinnerSelectionListener(BalanceSheetFragment fragment) { this.fragment = fragment; }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // periodType holds the raw spinner position, so what each value means depends on the order
        // of the spinner's entries.
        fragment.periodType = position;

        if (fragment.periodType == 1) {
            fragment.toDateInput.setVisibility(View.VISIBLE);
            fragment.toLabel.setVisibility(View.VISIBLE);
            fragment.fromLabel.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden views take up no space in the layout.
            fragment.toDateInput.setVisibility(View.GONE);
            fragment.toLabel.setVisibility(View.GONE);
            fragment.fromLabel.setVisibility(View.GONE);
        }
    }

    /**
     * With nothing selected, periodType and the views' visibility keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
