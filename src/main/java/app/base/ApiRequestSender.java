/*
 * Sends a POST request through a shared Volley queue and routes the outcome to a LicenseApi
 * callback: StringSuccessListener passes the body to onSuccess and ErrorListener passes the error
 * text to onError. Caching is turned off, and each request carries the caller's tag so it can be
 * cancelled later by tag.
 */
package app.base;

import android.content.Context;

import com.android.volley.Request;
import app.contract.LicenseApi;
import app.network.ApiStringRequest;

import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.App.AppController;

public class ApiRequestSender implements LicenseApi {


    @Override
    public void request(Context context, String url, String params, final String TAG, final LicenseApi.ActivationResponseListener callback) {

        // ServerConfig.context is a static field, so this assignment replaces the context seen by
        // every later user of ServerConfig.
        ServerConfig.context = context;
        // fall back to the configured operations URL
        if (url == null || url.isEmpty())
            url = new ServerConfig(context).operationsUrl;
        Request<String> stringRequest = new ApiStringRequest(Request.Method.POST, url, params, new StringSuccessListener(this, callback), new ErrorListener(this, callback));

        stringRequest.setRetryPolicy(AppController.createNoRetryPolicy());
        stringRequest.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);

    }


}
