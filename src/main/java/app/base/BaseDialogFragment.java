/*
 * Full-screen dialog base that follows the same request flow as BaseActivity. onCreateView
 * inflates the layout, creates and attaches a RequestPresenter and a progress dialog, then runs
 * setupViews and initViews before ButterKnife binding. sendRequest pushes getUrl, getParams and
 * getRequestTag through the presenter, whose callbacks land in handleResponse or showError.
 * onStart sizes the window and installs the key listener, and onStop cancels the progress dialog
 * and pending requests.
 */
package app.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import app.contract.DataView;
import app.ui.util.DateFormatter;
import app.ui.util.UiHelper;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.alqasemi.R;
import data.local.prefs.AccountLookup;

public abstract class BaseDialogFragment extends DialogFragment implements DataView {


    protected Activity activity;
    View rootView;
    private RequestPresenter presenter;
    private Dialog progressDialog;


    protected abstract int getLayoutId();

    protected abstract void setupViews(View view);

    protected abstract void initViews(View view);

    protected abstract String getUrl();

    protected abstract String getParams();

    protected abstract String getRequestTag();

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and the window setup
        // is skipped then.
        if(dialog != null) {
            Window window = dialog.getWindow();
            // Set in onStart because the dialog window exists by then; MATCH_PARENT in both
            // directions makes it fill the screen.
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.dialogFragmentAnimation);
            dialog.setOnKeyListener(new DialogKeyListener(this));
        }
    }

    @Override
    public void onStop() {
        if (progressDialog != null)
            progressDialog.cancel();
        // Cancels only the fixed "fetch_account_sheet" tag, not getRequestTag(); requests under other
        // tags keep running.
        AppController.getInstance().cancelRequests("fetch_account_sheet");
        super.onStop();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        AccountLookup.getInstance(getActivity()).putString("login_time", DateFormatter.getCurrentTime());
        activity =  getActivity();
        // The presenter must be attached before any sendRequest call, since its callbacks go to
        // the attached view.
        presenter = new RequestPresenter(getContext());
        presenter.attachView(this);
        progressDialog = UiHelper.createCustomDialog(activity);
        setupViews(rootView);
        // setupViews and initViews run before ButterKnife.bind, so bound fields are not yet set
        // there; views must be found from the passed root view.
        initViews(rootView);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.dialogFullscreen);
    }


    public void sendRequest() {

        AccountLookup.getInstance(getActivity()).putString("login_time", DateFormatter.getCurrentTime());
        presenter.sendRequest(getUrl(), getParams(), getRequestTag());

    }

    protected abstract void handleResult(String message);

    @Override
    public void handleResponse(String message) {
        UiHelper.logLongResponse(message);
        // Same test as in BaseActivity: because && binds first, it matches an empty reply or a
        // trimmed "[]".
        if (TextUtils.isEmpty(message) || UiHelper.trimBoth(message).equals("[]") && !(UiHelper.trimBoth(message).equals("Invalid Session")) ) {
            UiHelper.showOnMainThread(getActivity(), "لم يتم العثور على بيانات");
        } else if (UiHelper.trimBoth( (message)).equals("Invalid Session")) {
            UiHelper.redirectToLogin(getActivity());
        } else if (message.equals("PC Is Not Licenced")) {
            // Shows a titled message dialog here, where BaseActivity shows a plain message for the
            // same reply.
            UiHelper.showMessageDialog(getActivity(),"وكلاء الصرافين", "هذا الجهاز غير مرخص");
        } else {
            // Unlike BaseActivity, the reply is passed on as received, with no trimming and no
            // backslash removal.
            handleResult((message));
        }
    }

    @Override
    public void showError(String message) {
        // A null message is passed on as it is, without the "Error..." fallback that BaseActivity
        // uses.
        UiHelper.showOnMainThread(getActivity(), message);
    }


}
