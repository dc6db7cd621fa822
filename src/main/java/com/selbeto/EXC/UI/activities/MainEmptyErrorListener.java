/*
 * Error listener for MainActivity requests whose failures are ignored: nothing is logged, shown or
 * refreshed.
 */
package com.selbeto.EXC.UI.activities;

class MainEmptyErrorListener implements com.android.volley.Response.ErrorListener {
    
    final MainActivity activity;

    MainEmptyErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }

}
