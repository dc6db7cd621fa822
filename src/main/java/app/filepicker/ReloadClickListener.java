/*
 * Click handler that reloads the picker's file list through its FilePickerView, which passes the
 * call on to the adapter.
 */
package app.filepicker;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final PermissionRequester picker;

    ReloadClickListener(PermissionRequester picker) {
        this.picker=picker;
    }

    @Override
    public void onClick(View v) {
        picker.view.reload();
    }
}
