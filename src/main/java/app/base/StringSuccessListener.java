/*
 * Adapts a Volley success callback to LicenseApi: onResponse hands the response body, unchanged,
 * to the callback's onSuccess, which RequestPresenter passes on to the view.
 */
package app.base;

import com.android.volley.Response;
import app.contract.LicenseApi;

class StringSuccessListener
        implements Response.Listener<String> {

    final ApiRequestSender owner;

    final LicenseApi.ActivationResponseListener callback;


    StringSuccessListener(ApiRequestSender owner, LicenseApi.ActivationResponseListener callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onResponse(String response) {
        callback.onSuccess(response);
    }

}
