/*
 * Enables the debit and credit buttons while the form's entry-type checkbox is checked and
 * disables them otherwise. This runs each time the watched button's checked state changes.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;
import android.widget.CompoundButton;

class RadioToggleListener implements CompoundButton.OnCheckedChangeListener {
    final TransactionFormFragment outerInstance;
    RadioToggleListener(TransactionFormFragment outerInstance) {
        this.outerInstance = outerInstance;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Log.i("volley", "onCheckedChanged: :");
        // Reads the checkbox itself rather than the b argument, so the result follows the checkbox
        // whichever button this listener is attached to.
        if (outerInstance.entryTypeCheckBox.isChecked()) {
            outerInstance.debitButton.setEnabled(true);

            outerInstance.creditButton.setEnabled(true);
        } else {
            outerInstance.debitButton.setEnabled(false);

            outerInstance.creditButton.setEnabled(false);
        }
    }
}
