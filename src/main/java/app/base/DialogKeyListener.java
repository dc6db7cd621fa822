/*
 * Key listener for BaseDialogFragment dialogs; returning false from onKey leaves every key,
 * including Back, to the dialog's default handling.
 */
package app.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener
        implements DialogInterface.OnKeyListener {

    final BaseDialogFragment fragment;


    DialogKeyListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onKey(DialogInterface dialog,
                         int keyCode,
                         KeyEvent event) {
        return false;
    }

}
