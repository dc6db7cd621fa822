package app.balance.sheet;

import android.view.View;

class ResetSheetClickListener implements View.OnClickListener {
    final TransfersDialog owner;

    ResetSheetClickListener(TransfersDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Headers are reset first. The adapter is emptied before sendRequest so the reloaded rows
        // do not join the old ones.
        owner.resetHeaders();
        owner.showProgress();
        owner.adapter.clearTransfers();
        owner.sendRequest();
    }
}
