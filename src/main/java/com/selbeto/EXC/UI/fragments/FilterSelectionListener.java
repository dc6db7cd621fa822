/*
 * Applies or clears a filter picked in the transfers filter dialog, reaching the list fragment
 * through its FilterClickListener. onApply marks the filter icon as active, sets one of the
 * amount, receiver or notes filters and reloads. onCancel restores the defaults and reloads.
 */
package com.selbeto.EXC.UI.fragments;

import app.callbacks.FilterCallback;
import app.ui.util.DateFormatter;

import com.selbeto.EXC.alqasemi.R;

class FilterSelectionListener implements FilterCallback {
    final FilterClickListener owner;

    FilterSelectionListener(FilterClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onApply(String selection) {
        this.owner.owner.filterImage.setImageResource(R.drawable.ic_filter_selected);
        // The selection is read as label:value, and only the first two parts are used: a receiver
        // label followed by :X sets receiverFilter to X, while label:a:b keeps only a.
        String[] parts = selection.split(":");
        String key = parts[0];
        byte index = -1;
        // Each case confirms the label with equals, so a matching hash alone never picks a filter;
        // an unknown label leaves index at -1.
        switch(key.hashCode()) {
            case -2133425664:
                if (key.equals("المستلم")) {
                    index = 1;
                }
                break;
            case -1039385191:
                if (key.equals("الملاحظات")) {
                    index = 2;
                }
                break;
            case 648387949:
                if (key.equals("مبلغ الحوالة")) {
                    index = 0;
                }
        }

        // With index -1 no filter changes, yet the list is still reloaded below with the icon
        // already marked as selected.
        switch(index) {
            case 0:
                this.owner.owner.amountFilter = parts[1];
                break;
            case 1:
                this.owner.owner.receiverFilter = parts[1];
                break;
            case 2:
                this.owner.owner.notesFilter = parts[1];
        }

        this.owner.owner.loadTransfers();
    }

    @Override
    public void onCancel() {
        // Resets the icon, the type spinner, fromDate and the amount, receiver and notes filters
        // before reloading.
        this.owner.owner.filterImage.setImageResource(R.drawable.ic_filter);
        this.owner.owner.amountFilter = "-";
        this.owner.owner.receiverFilter = "-";
        this.owner.owner.notesFilter = "-";
        this.owner.owner.typeSpinner.setSelection(0);
        // This is the same current date that spinner position 0 sets in SpinnerSelectionListener2.
        this.owner.owner.fromDate = DateFormatter.getCurrentDate();
        this.owner.owner.loadTransfers();
    }
}
