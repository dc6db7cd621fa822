/*
 * Error listener for MainActivity that only writes the VolleyError to the log under the volley tag
 * and leaves the screen unchanged.
 */
package com.selbeto.EXC.UI.activities;

import android.util.Log;

class MainErrorLogListener implements com.android.volley.Response.ErrorListener {
    
    final MainActivity activity;

    MainErrorLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        Log.i("volley", "error =" + error);

    }

}
