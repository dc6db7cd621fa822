/*
 * Dialog button handler that reloads the picker's file list, the same action ReloadClickListener
 * performs for a view click.
 */
package app.filepicker;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final PermissionRequester picker;

    RetryClickListener(PermissionRequester picker) {
        this.picker=picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        picker.view.reload();
    }
}
