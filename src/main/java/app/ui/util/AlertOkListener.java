/*
 * Stateless handler: whichever button is pressed, it only dismisses the dialog it receives.
 */
package app.ui.util;

import android.content.DialogInterface;

/**
 * OK button of UiHelper.showMessageDialog: closes the dialog.
 */
class AlertOkListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
