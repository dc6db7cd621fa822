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
            outerInstance.optionalSection.setVisibility(View.VISIBLE);
            outerInstance.optionalFirstField.setVisibility(View.VISIBLE);
            outerInstance.optionalSecondField.setVisibility(View.VISIBLE);
        } else {
            outerInstance.optionalSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
