/*
 * Replaces the stored exchanger details with those in a server response, moves the chart's
 * progress to 88 and starts fetchPhaseTwo.
 */
package com.selbeto.EXC.UI.fragments;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class ExchangerRefreshListener implements com.android.volley.Response.Listener<DataResponse> {
    final ChartFragment owner;

    ExchangerRefreshListener(ChartFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResponse(DataResponse response) {
        List<ExchangerData> dataList = response.getDataList();
        // With a null list the stored details are left as they are, but the progress update and
        // the next phase still run.
        if (dataList != null) {
            this.owner.dbHelper.clearExchangerDetails();
            this.owner.dbHelper.clearExchangerDetails();

            for (ExchangerData data : dataList) {
                this.owner.dbHelper.addExchangerDetails(data.getId(), data.getName(), data.getExtraId(), data.getExtraName());
            }
        }
        this.owner.chartView.setProgress(88.0F, true);
        this.owner.fetchPhaseTwo();
    }
}
