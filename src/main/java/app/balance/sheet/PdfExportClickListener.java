/*
 * PDF export button: below Android M the export runs directly. From M on it calls
 * checkPermissionThenExport with 1, where the Excel button passes 2.
 */
package app.balance.sheet;

import android.os.Build;
import android.view.View;

class PdfExportClickListener implements View.OnClickListener {
    final BalanceSheetFragment owner;

    PdfExportClickListener(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            owner.exportPdf();
        } else
            owner.checkPermissionThenExport(1);
    }
}
