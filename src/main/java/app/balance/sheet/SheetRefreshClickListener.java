/*
 * Any click on the bound view just dismisses the owning balance-sheet fragment.
 */
package app.balance.sheet;

import android.view.View;

class SheetRefreshClickListener implements View.OnClickListener {
    final BalanceSheetFragment owner;

    SheetRefreshClickListener(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
