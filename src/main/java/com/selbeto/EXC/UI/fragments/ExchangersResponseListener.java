/*
 * Handles a successful exchangers response for ChartFragment by replacing the stored exchanger
 * items in the fragment's database helper with the received list. It then advances the chart's
 * progress and the fetch sequence.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class ExchangersResponseListener implements Response.Listener<DataResponse> {
    final ChartFragment owner;

    ExchangersResponseListener(ChartFragment chartFragment) {
        this.owner = chartFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        List<ExchangerData> dataList = dataResponse.getDataList();
        if (dataList != null) {
            this.owner.dbHelper.clearItems();
            this.owner.dbHelper.clearItems();
            for (ExchangerData exchangerData : dataList) {
                this.owner.dbHelper.addItem(exchangerData.getExtraName(), exchangerData.getName());
            }
        }
        // Runs even when the list is null, so the fetch sequence still moves on to phase three.
        this.owner.chartView.setProgress(95.0f, true);
        this.owner.fetchPhaseThree();
    }
}
