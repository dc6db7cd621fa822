/*
 * Switches the transfers list between a date-limited view and an undated view when the type
 * spinner changes, then reloads.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.AdapterView;

import app.ui.util.DateFormatter;

class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    final TransfersListFragment owner;

    SpinnerSelectionListener2(TransfersListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            switch(position) {
                // Position 0 shows the date button and starts from today. Position 1 hides it and
                // uses the same "-" placeholder that the filter cancel path gives cleared filters.
                // Any other position changes nothing and skips the reload.
                case 0:
                    this.owner.dateImage.setVisibility(View.VISIBLE);
                    this.owner.fromDate = DateFormatter.getCurrentDate();
                    break;
                case 1:
                    this.owner.dateImage.setVisibility(View.GONE);
                    this.owner.fromDate = "-";
                    break;
                default:
                    return;
            }

            // An exception thrown here is caught and dropped without any message.
            this.owner.loadTransfers();
        } catch (Exception e) {
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
