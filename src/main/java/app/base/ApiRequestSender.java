package app.base;

import android.content.Context;

import c.a.a.q;
import app.contract.LicenseApi;
import app.network.ApiStringRequest;

import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.App.AppController;

public class ApiRequestSender implements LicenseApi {


    @Override
    public void request(Context context, String url, String params, final String TAG, final LicenseApi.ActivationResponseListener callback) {

        // Static field, so the most recent caller's context replaces any earlier one.
        ServerConfig.context = context;
        // fall back to the configured operations URL
        if (url == null || url.isEmpty())
            url = new ServerConfig(context).operationsUrl;
        q<String> stringRequest = new ApiStringRequest(1, url, params, new StringSuccessListener(this, callback), new ErrorListener(this, callback));

        stringRequest.a(AppController.createNoRetryPolicy());
        stringRequest.a(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);

    }


}
