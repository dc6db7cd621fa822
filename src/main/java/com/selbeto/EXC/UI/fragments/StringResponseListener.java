/*
 * Handles the transfers list response: hides the progress indicator, then parses the response,
 * reports it as empty, or shows it raw. The empty view is updated in every case.
 */
package com.selbeto.EXC.UI.fragments;

import app.ui.util.UiHelper;

class StringResponseListener implements com.android.volley.Response.Listener<String> {
    final TransfersListFragment owner;

    StringResponseListener(TransfersListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResponse(String response) {
        this.owner.hideProgress();
        // Only text containing "ID" is parsed, after its backslashes are removed; the exact text
        // "[]" wrapped in quotes means no data.
        if (response.contains("ID"))
            owner.parseTransfers(UiHelper.trimBoth(response.replace("\\", "")));
        else if (response.equals("\"[]\""))
            UiHelper.showOnMainThread(this.owner.getActivity(), "لا توجد بيانات");
        else
            UiHelper.showMessageDialog(this.owner.getActivity(), "الحوالات", response);

        this.owner.updateEmptyView();
    }
}
