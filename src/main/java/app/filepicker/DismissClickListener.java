/*
 * Dialog button handler whose only action is to dismiss the clicked dialog, whichever button was
 * pressed.
 */
package app.filepicker;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final PermissionRequester picker;

    DismissClickListener(PermissionRequester picker) {
        this.picker=picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
