/*
 * Connects a DataView to ApiRequestSender. sendRequest shows progress and forwards the URL,
 * parameters and tag. The model then calls onSuccess or onError, and each of these hides progress
 * before passing the reply to the view.
 */
package app.base;

import android.content.Context;

import app.contract.DataView;
import app.contract.LicenseApi;

import javax.inject.Inject;

public class RequestPresenter extends BasePresenter<DataView> implements LicenseApi.ActivationResponseListener {

    private Context context;

    @Inject
    public RequestPresenter(Context context) {
        this.context = context;

    }


    @Override
    public void onError(String response) {
        view.hideProgress();
        view.showError( response);
    }


    @Override
    public void onSuccess(String response) {
        view.hideProgress();
        view.handleResponse(response);
    }


    @Override
    public void sendRequest(String url, String params, String tag) {
        if (view != null) {
            view.showProgress();
        }

        model.request(context, url, params, tag, this);
    }


}
