package app.ui.util;

/**
 * Button action of UiHelper.showSuccessDialog. The dialog closes itself when its button is pressed,
 * so nothing is left to do here.
 */
class SuccessDialogButtonListener implements c.b.a.a.a.a_2 {

    @Override
    public void a() {
    }
}
