/*
 * exec does nothing; anything meant to happen on the info dialog's button press goes in its body.
 */
package app.ui.util;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/**
 * Button action of UiHelper.showInfoDialog. The dialog closes itself when its button is pressed,
 * so nothing is left to do here.
 */
class InfoDialogButtonListener implements Closure {

    @Override
    public void exec() {
    }
}
