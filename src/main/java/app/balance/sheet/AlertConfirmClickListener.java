package app.balance.sheet;

import android.view.View;

class AlertConfirmClickListener implements View.OnClickListener {
    final AlertDialogFragment owner;

    AlertConfirmClickListener(AlertDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Reads the static callback at click time, so the most recently registered callback
        // handles the confirm.
        AlertDialogFragment.callback.onConfirm(owner);
    }
}
