/*
 * Fragment base that sets up session, language and views before a subclass's content appears.
 * onCreateView applies the language, opens a login screen when no user is active, stores
 * login_time, inflates getLayoutId and creates the progress dialog. It then runs setupViews and
 * initViews, binds views with ButterKnife, and calls createPresenter followed by attachView.
 * onDestroyView releases the bindings, onPause hides the soft keyboard and onStop cancels the
 * progress dialog.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.contract.MvpPresenter;
import app.ui.util.DateFormatter;
import app.ui.util.UiHelper;
import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.UI.activities.LoginActivity;
import com.selbeto.EXC.UI.activities.LoginActivityCustom;
import data.local.prefs.AccountLookup;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {

    protected Dialog progressDialog;
    /**
     * Set in onAttach only when the host is a BaseActivity, and cleared in onDetach.
     */
    private FragmentListener listener;
    private Unbinder unbinder;
    @Inject
    protected MvpPresenter presenter;

    protected abstract int getLayoutId();
    protected abstract void initViews(View view);

    protected abstract void setupViews(View view);

    /**
     * Called after createPresenter in onCreateView, so presenter is already assigned when this
     * runs.
     */
    public abstract void attachView();

    public abstract void createPresenter();

     public void redirectToLogin() {
         Intent loginIntent;
         // API level 23 and above open LoginActivity, while older devices open
         // LoginActivityCustom. The extra key is spelled "InvaildSession", and any reader of the
         // extra has to use that exact spelling.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) loginIntent = new Intent(getActivity(), LoginActivity.class);
         else loginIntent = new Intent(getActivity(), LoginActivityCustom.class);
         startActivity(loginIntent.putExtra("InvaildSession", true));
     }



    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }


    @Override
    public void onPause() {

            // Hide Keyboard when user is on any screen
            if (getActivity().getCurrentFocus() != null) {

                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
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
        if (progressDialog != null)
            progressDialog.cancel();

        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SessionManager.applyLanguage(getActivity());

        if(SessionManager.getActiveUser()==null) {
            // The redirect does not stop view creation; the layout is still inflated and returned.
            redirectToLogin();
        }
        AccountLookup.getInstance(getActivity()).putString("login_time", DateFormatter.getCurrentTime());
        View rootView = inflater.inflate(getLayoutId(), container, false);
        progressDialog = UiHelper.createCustomDialog(getActivity());
        setupViews(rootView);
        initViews(rootView);
        // The Unbinder is kept so that onDestroyView can release these bindings when the view goes
        // away.
        unbinder = ButterKnife.bind(this, rootView);
        createPresenter();
        attachView();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener stays null for hosts that are not a BaseActivity.
        if (context instanceof BaseActivity)
            this.listener = (FragmentListener) context;
    }


}
