/*
 * PDF share button on the transfers dialog: below Android M it exports at once. Otherwise it calls
 * checkStoragePermission with 1, where the Excel share button passes 2.
 */
package app.balance.sheet;

import android.os.Build;
import android.view.View;

class PdfShareClickListener implements View.OnClickListener {
    final TransfersDialog owner;

    PdfShareClickListener(TransfersDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            owner.exportPdf();
        } else
            owner.checkStoragePermission(1);
    }
}
