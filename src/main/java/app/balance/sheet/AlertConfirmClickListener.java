/*
 * Forwards a click on the alert's confirm button to its target fragment, cast to AlertCallback,
 * passing the owning dialog.
 */
package app.balance.sheet;

import android.view.View;

class AlertConfirmClickListener implements View.OnClickListener {
    final AlertDialogFragment owner;

    AlertConfirmClickListener(AlertDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((AlertDialogFragment.AlertCallback) owner.getTargetFragment()).onConfirm(owner);
    }
}
