package app.base;

import c.a.a.t;
import c.a.a.y;
import app.contract.LicenseApi;

class ErrorListener
        implements t.a_2 {

    final ApiRequestSender owner;

    final LicenseApi.ActivationResponseListener callback;


    ErrorListener(ApiRequestSender owner, LicenseApi.ActivationResponseListener callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void a(y error) {
        // Only the error's toString() text reaches the callback, never the error object itself.
        callback.onError(error.toString());
    }

}
