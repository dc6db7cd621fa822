/*
 * Adapts a Volley error callback to LicenseApi: onErrorResponse passes the error's toString text
 * to the callback's onError, which shows that text to the user as the message.
 */
package app.base;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.contract.LicenseApi;

class ErrorListener
        implements Response.ErrorListener {

    final ApiRequestSender owner;

    final LicenseApi.ActivationResponseListener callback;


    ErrorListener(ApiRequestSender owner, LicenseApi.ActivationResponseListener callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error.toString());
    }

}
