/*
 * request returns nothing; the outcome reaches the caller as text through
 * ActivationResponseListener's onSuccess or onError.
 */
package app.contract;

import android.content.Context;

/**
 * The network model: posts the params to the url and reports the answer to the listener.
 */
public interface LicenseApi {

    void request(Context context, String url, String params, String tag, ActivationResponseListener callback);

    interface ActivationResponseListener {

        void onError(String response);

        void onSuccess(String response);
    }
}
