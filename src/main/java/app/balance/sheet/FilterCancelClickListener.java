package app.balance.sheet;

import android.view.View;

class FilterCancelClickListener implements View.OnClickListener {
    final FilterDialogFragment owner;

    FilterCancelClickListener(FilterDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The callback is told of the cancel before dismiss() is called.
        owner.callback.onCancel();
        owner.dismiss();
    }
}
