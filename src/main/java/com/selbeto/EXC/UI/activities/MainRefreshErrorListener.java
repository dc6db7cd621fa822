/*
 * When a MainActivity request fails, it only tells the shared static adapter to redraw with the
 * items it already holds.
 */
package com.selbeto.EXC.UI.activities;

class MainRefreshErrorListener implements com.android.volley.Response.ErrorListener {
    
    final MainActivity activity;

    MainRefreshErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        MainActivity.adapter.notifyDataSetChanged();
    }

}
