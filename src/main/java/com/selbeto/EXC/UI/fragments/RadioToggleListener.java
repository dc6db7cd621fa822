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
        if (outerInstance.toggleButton.isChecked()) {
            outerInstance.firstOptionButton.setEnabled(true);

            outerInstance.secondOptionButton.setEnabled(true);
        } else {
            outerInstance.firstOptionButton.setEnabled(false);

            outerInstance.secondOptionButton.setEnabled(false);
        }
    }
}
