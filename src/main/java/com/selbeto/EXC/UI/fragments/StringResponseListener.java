package com.selbeto.EXC.UI.fragments;

import app.ui.util.UiHelper;

/**
 * Handles the transfer list reply.
 */
class StringResponseListener implements c.a.a.t.b_2<String> {
    final TransfersListFragment owner;

    StringResponseListener(TransfersListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void a(String response) {
        this.owner.hideLoading();
        // A reply containing "ID" is parsed. The exact text "\"[]\"" means no data, and any other
        // reply is shown as an error.
        if (response.contains("ID"))
            owner.parseTransfers(UiHelper.cleanJson(response.replace("\\", "")));
        else if (response.equals("\"[]\""))
            UiHelper.showMessage(this.owner.i(), "لا توجد بيانات");
        else
            UiHelper.showErrorDetails(this.owner.i(), "الحوالات", response);

        // Runs whatever the outcome.
        this.owner.updateEmptyView();
    }
}
