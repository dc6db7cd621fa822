/*
 * Stores the exchanger list from a server response in the chart fragment's local database and
 * advances its loading sequence.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

class ExchangerListListener implements com.android.volley.Response.Listener<DataResponse> {
    final ChartFragment owner;

    ExchangerListListener(ChartFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResponse(DataResponse response) {
        try {
            // A null list keeps the rows already stored; otherwise the table is cleared first, so
            // the stored set matches the response.
            if (response.getDataList() != null) {
                this.owner.dbHelper.clearExchangers();

                for (ExchangerData data : response.getDataList()) {
                    this.owner.dbHelper.addExchanger(data.getId(), data.getName(), data.getExtraId(), data.getExtraName());
                }
            }
            this.owner.chartView.setProgress(85.0F, true);
            this.owner.fetchPhaseOne();
        } catch (Exception e) {
            Toast.makeText(this.owner.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            this.owner.fetchPhaseOne();
        }

    }
}
