/*
 * Supplies an empty Closure for UiHelper.showSuccessDialog; it holds no state, so calling exec has
 * no effect.
 */
package app.ui.util;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/**
 * Button action of UiHelper.showSuccessDialog. The dialog closes itself when its button is pressed,
 * so nothing is left to do here.
 */
class SuccessDialogButtonListener implements Closure {

    @Override
    public void exec() {
    }
}
