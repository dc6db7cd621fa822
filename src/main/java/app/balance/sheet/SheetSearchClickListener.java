/*
 * Any click on the bound view just dismisses the owning transfers dialog.
 */
package app.balance.sheet;

import android.view.View;

class SheetSearchClickListener implements View.OnClickListener {
    final TransfersDialog owner;

    SheetSearchClickListener(TransfersDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
