package app.balance.sheet;

import android.view.View;

class AlertCancelClickListener implements View.OnClickListener {
    final AlertDialogFragment owner;

    AlertCancelClickListener(AlertDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Reads the static callback at click time, so the most recently registered callback
        // handles the cancel.
        AlertDialogFragment.callback.onCancel(owner);
    }
}
