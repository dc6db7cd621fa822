/*
 * When the transfers request fails, TransfersListFragment hides its progress dialog and stops the
 * swipe-refresh spinner; the list stays as loadTransfers cleared it.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransfersErrorListener implements Response.ErrorListener {
    final TransfersListFragment owner;

    TransfersErrorListener(TransfersListFragment transfersListFragment) {
        this.owner = transfersListFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.owner.hideProgress();
    }
}
