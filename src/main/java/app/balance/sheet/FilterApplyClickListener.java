/*
 * On click, builds the field:value filter from the owning dialog, hands it to the dialog's
 * callback, then dismisses the dialog.
 */
package app.balance.sheet;

import android.view.View;

class FilterApplyClickListener implements View.OnClickListener {
    final FilterDialogFragment owner;

    FilterApplyClickListener(FilterDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String filter = owner.buildFilter();
        owner.callback.onApply(filter);
        owner.dismiss();
    }
}
