package app.base;

import c.a.a.t;
import app.contract.LicenseApi;

class StringSuccessListener
        implements t.b_2<String> {

    final ApiRequestSender owner;

    final LicenseApi.ActivationResponseListener callback;


    StringSuccessListener(ApiRequestSender owner, LicenseApi.ActivationResponseListener callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void a(String response) {
        // Passes the raw response on unchanged; trimming and status checks happen in the view.
        callback.onSuccess(response);
    }

}
