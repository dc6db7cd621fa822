/*
 * Tracks the selection in the transaction form's type spinner. It saves the chosen item's text in
 * a static field shared by every form instance and its position on the fragment, and it shows the
 * end-date inputs only for position 3.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    final TransactionFormFragment outerInstance;
    ItemSelectionListener(TransactionFormFragment outerInstance) {
        this.outerInstance = outerInstance;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        TransactionFormFragment.selectedItemText = adapterView.getItemAtPosition(i).toString();
        outerInstance.selectedPosition = i;
        if (outerInstance.selectedPosition == 3) {
            // For position 3 the layout, label and field are all made visible, because any of them
            // may have been hidden. Other positions hide only the layout.
            outerInstance.dateToLayout.setVisibility(View.VISIBLE);
            outerInstance.dateToLabel.setVisibility(View.VISIBLE);
            outerInstance.dateToEditText.setVisibility(View.VISIBLE);
        } else {
            outerInstance.dateToLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the selection changes nothing, so the last stored text and position stay in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
