/*
 * Fragment base that adds the request flow to BaseFragment. BaseFragment.onCreateView calls
 * createPresenter and then attachView, which build a RequestPresenter and attach this fragment as
 * its view. fetchData checks for an active user, stores login_time and sends getParams under
 * getRequestTag with an empty URL, so the configured operations URL is used. Replies go through
 * the same checks as in BaseDialogFragment before reaching handleResult.
 */
package app.base;

import android.text.TextUtils;

import app.contract.DataView;
import app.ui.util.DateFormatter;
import app.ui.util.UiHelper;
import com.selbeto.EXC.App.SessionManager;
import data.local.prefs.AccountLookup;

public abstract class BaseErrorFragment extends BaseFragment implements DataView {


    @Override
    public void onStop() {
        // Only the progress dialog is cancelled; requests are not cancelled by tag here, so a
        // reply can still arrive after the fragment stops.
        if (progressDialog != null)
            progressDialog.cancel();

        super.onStop();
    }


    @Override
    public void handleResponse(String message) {
        if (TextUtils.isEmpty(message) || UiHelper.trimBoth(message).equals("[]") && !(UiHelper.trimBoth(message).equals("Invalid Session"))) {
            UiHelper.showOnMainThread(getActivity(), "لم يتم العثور على بيانات");
        }   else if (UiHelper.trimBoth( (message)).equals("Invalid Session")) {
            UiHelper.redirectToLogin(getActivity());
        } else if (message.equals("PC Is Not Licenced")) {
             UiHelper.showMessageDialog(getActivity(),"وكلاء الصرافين", "هذا الجهاز غير مرخص");
         } else {
            handleResult(message);
        }
    }

    protected abstract void handleResult(String message);

    @Override
    public void showError(String message) {
        UiHelper.showOnMainThread(getActivity(), message);

    }

    @Override
    public void hideProgress() {
        progressDialog.hide();
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    protected abstract String getParams();

    protected abstract String getRequestTag();

    protected void fetchData() {
        if(SessionManager.getActiveUser()==null) {
            UiHelper.showOnMainThread(getActivity(), "تم انتهاء الجلسة ,,, الرجاء اعادة تسجيل الدخول");
            UiHelper.redirectToLogin(getActivity());
            // Returning here means no request is sent and no progress is shown while the session
            // is missing.
            return;
        }
        AccountLookup.getInstance(getActivity()).putString("login_time", DateFormatter.getCurrentTime());
        presenter.sendRequest( "", getParams(), getRequestTag());

    }

    @Override
    public void attachView() {
        presenter.attachView(this);
    }

    @Override
    public void createPresenter() {
        presenter = new RequestPresenter(getContext());
    }
}
