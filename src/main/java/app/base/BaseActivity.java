/*
 * Base screen that wires a RequestPresenter to the activity and screens server replies before
 * subclasses see them. onCreate applies the language, inflates the layout, creates the progress
 * dialog and presenter, binds views, and only then calls initViews and initListeners. Subclasses
 * call fetchData, which sends getUrl, getRequestParams and getTag through the presenter. The
 * presenter answers through showProgress, hideProgress, handleResponse or showError, and onStop
 * cancels the dialog and any queued requests under getTag.
 */
package app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.contract.DataView;
import app.contract.MvpPresenter;
import app.ui.util.DateFormatter;
import app.ui.util.UiHelper;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.SessionManager;
import data.local.prefs.AccountLookup;

public abstract class BaseActivity  extends AppCompatActivity implements DataView {

    protected Dialog progressDialog;
    private Unbinder unbinder;
    protected MvpPresenter presenter;


    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    /**
     * Returning null or an empty string makes ApiRequestSender use the configured operations URL
     * instead.
     */
    protected abstract String getUrl();

    protected abstract String getRequestParams();

    protected abstract String getTag();

    /**
     * Receives only replies that passed the checks in handleResponse, with every backslash
     * removed.
     */
    protected abstract void handleResult(String message);

    private void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }


    /**
     * Stores the current time under login_time before each request, so that value follows the most
     * recent request sent.
     */
    protected void fetchData() {

        AccountLookup.getInstance(this).putString("login_time", DateFormatter.getCurrentTime());
        UiHelper.hideKeyboard(this);
        presenter.sendRequest(getUrl(), getRequestParams(), getTag());

    }


    @Override
    public void handleResponse(String message) {

        // && binds tighter than ||, so this reads as empty OR (trimmed is "[]" AND not "Invalid
        // Session"); a trimmed "[]" can never equal "Invalid Session", so the second test only
        // ever matches "[]".
        if (TextUtils.isEmpty(message) || UiHelper.trimBoth(message).equals("[]")&& !(UiHelper.trimBoth(message).equals("Invalid Session"))) {
            UiHelper.showOnMainThread(this, "لم يتم العثور على بيانات");
        } else if (UiHelper.trimBoth(message).equals("Invalid Session")) {
            UiHelper. redirectToLogin(getApplicationContext());
        } else if (message.equals("PC Is Not Licenced")) { UiHelper.showOnMainThread(this, "هذا الجهاز غير مرخص"); }  else {
            // Each backslash character is removed, so a reply of {\"a\":1} reaches handleResult as
            // {"a":1}.
            handleResult(UiHelper.trimBoth( message.replace("\\","")));
        }
    }

    @Override
    public void showError(String message) {
        UiHelper.showOnMainThread(this, message == null ?
                "Error..." : message);
    }

    @Override
    public void hideProgress() {
        // Requires onCreate to have run, because progressDialog is only assigned there.
        progressDialog.hide();
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SessionManager.applyLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // The redirect does not end onCreate; the rest of the setup still runs without an active
        // user.
        if(SessionManager.getActiveUser()==null) {
            UiHelper.redirectToLogin(getApplicationContext());
        }
        AccountLookup.getInstance(this).putString("login_time", DateFormatter.getCurrentTime());
        progressDialog = UiHelper.newDialog(this);
        // The presenter is created and attached before initViews and initListeners, so code they
        // trigger can already call fetchData.
        presenter = new RequestPresenter( getBaseContext());
        presenter.attachView(this);
        // Binding happens before initViews so that ButterKnife fields are set when subclass setup
        // reads them.
        setUnbinder(ButterKnife.bind(this));
        initViews();
        initListeners();
        UiHelper.hideKeyboard(this);

    }




    @Override
    protected void onDestroy() {
        presenter.detach();
        if (unbinder != null)
            unbinder.unbind();

        super.onDestroy();
    }

    @Override
    public void onPause() {

        // Hide Keyboard when user is on any screen
        if (getCurrentFocus() != null) {

            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onStop() {
        if (progressDialog!=null)
            progressDialog.cancel();
        // Volley does not deliver responses for cancelled requests, so replies still in flight
        // under this tag never reach a stopped screen.
        AppController.getInstance().cancelRequests(getTag());
        super.onStop();

    }



}
