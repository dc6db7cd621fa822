/*
 * Excel share button on the transfers dialog: below Android M it exports at once. Otherwise it
 * calls checkStoragePermission with 2, where the PDF share button passes 1.
 */
package app.balance.sheet;

import android.os.Build;
import android.view.View;

class XlsShareClickListener implements View.OnClickListener {
    final TransfersDialog owner;

    XlsShareClickListener(TransfersDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            owner.exportExcel();
        } else
            owner.checkStoragePermission(2);
    }
}
