/*
 * Opens the filter dialog for the transfers list with three choices. The chosen one comes back to
 * FilterSelectionListener, which matches these exact labels to decide which filter field to set.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.balance.sheet.FilterDialogFragment;
import app.common.core.listeners.FilterButtonBase;

import java.util.ArrayList;
import java.util.List;

class FilterClickListener extends FilterButtonBase {
    final TransfersListFragment owner;

    FilterClickListener(TransfersListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onViewClicked(View view) {
        List<String> filters = new ArrayList<>();
        filters.add("مبلغ الحوالة");
        filters.add("المستلم");
        filters.add("الملاحظات");
        DialogFragment dialog = FilterDialogFragment.newInstance(filters, new FilterSelectionListener(this));
        // Shown through the activity's support fragment manager under a fixed tag, and only when
        // newInstance returned a dialog.
        if (dialog != null) {
            dialog.show(this.owner.getActivity().getSupportFragmentManager(), "filterDialogFragment");
        }

    }
}
