package app.balance.sheet;

import android.view.View;

class ResetSheetClickListener implements View.OnClickListener {
    final TransfersDialog owner;

    ResetSheetClickListener(TransfersDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Headers are reset first. The adapter is emptied before reloadData so the reloaded rows
        // do not join the old ones.
        owner.resetHeaders();
        owner.f();
        owner.adapter.clearTransfers();
        owner.reloadData();
    }
}
