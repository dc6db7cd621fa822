/*
 * exec has an empty body; any work added here runs when the error dialog's button is pressed.
 */
package app.ui.util;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/**
 * Button action of UiHelper.showErrorDialog. The dialog closes itself when its button is pressed,
 * so nothing is left to do here.
 */
class ErrorDialogButtonListener implements Closure {

    @Override
    public void exec() {
    }
}
