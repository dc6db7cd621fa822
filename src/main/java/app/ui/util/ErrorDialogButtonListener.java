package app.ui.util;

/**
 * Button action of UiHelper.showErrorDialog. The dialog closes itself when its button is pressed,
 * so nothing is left to do here.
 */
class ErrorDialogButtonListener implements c.b.a.a.a.a_2 {

    @Override
    public void a() {
    }
}
