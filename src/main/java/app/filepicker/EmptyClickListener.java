/*
 * Dialog button handler whose click does nothing by itself; any effect of pressing the button
 * comes from the dialog alone.
 */
package app.filepicker;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    final FileListAdapter.ViewHolder holder;

    EmptyClickListener(FileListAdapter.ViewHolder holder) {
        this.holder=holder;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // Intentionally does nothing
    }
}
