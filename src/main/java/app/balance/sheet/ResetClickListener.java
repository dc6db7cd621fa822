/*
 * Rebuilds the sheet's columns, then shows progress and sends a new request. On Lollipop (API 21
 * and 22) only buildHeaderRow is called, and every other version calls initColumns.
 */
package app.balance.sheet;

import android.os.Build;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final BalanceSheetFragment owner;

    ResetClickListener(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            owner.buildHeaderRow();
        } else {
            owner.initColumns();
        }

        // Runs after the column setup and before sendRequest.
        owner.showProgress();
        owner.sendRequest();
    }
}
