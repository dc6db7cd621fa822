/*
 * Forwards a click on the alert's cancel button to its target fragment, cast to AlertCallback,
 * passing the owning dialog.
 */
package app.balance.sheet;

import android.view.View;

class AlertCancelClickListener implements View.OnClickListener {
    final AlertDialogFragment owner;

    AlertCancelClickListener(AlertDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((AlertDialogFragment.AlertCallback) owner.getTargetFragment()).onCancel(owner);
    }
}
