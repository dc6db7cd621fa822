/*
 * Holds the attached view and a LicenseApi model that sends requests; detach does nothing, so the
 * view reference stays set after detaching.
 */
package app.base;

import app.contract.LicenseApi;
import app.contract.MvpPresenter;

public abstract class BasePresenter<Tview> implements MvpPresenter<Tview> {

     Tview  view;
    protected LicenseApi model = new ApiRequestSender();

    @Override
    public void detach() {

    }

    @Override
    public void attachView(Tview view) {
         this.view   = view;
    }
}
