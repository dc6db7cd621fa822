/*
 * On confirmation, closes the dialog and reports the view's current file and its absolute path to
 * the picker's listener, if one is set.
 */
package app.filepicker;

import android.content.DialogInterface;

class SelectConfirmListener implements DialogInterface.OnClickListener {
    final PermissionRequester picker;

    SelectConfirmListener(PermissionRequester picker) {
        this.picker=picker;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
        // With a null listener, confirming only closes the dialog.
        if(picker.listener!=null) {
            picker.listener.onSelected(picker.view.getCurrentFile(), picker.view.getCurrentFile()
            .getAbsolutePath());
        }
    }
}
