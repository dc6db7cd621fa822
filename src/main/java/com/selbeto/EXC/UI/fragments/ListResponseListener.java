/*
 * Stores regions from a DataResponse for ChartFragment, then moves the chain on to fetchTargets
 * and sets chart progress to 15. A null response ends the chain here, because none of these calls
 * is made.
 */
package com.selbeto.EXC.UI.fragments;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class ListResponseListener implements com.android.volley.Response.Listener<DataResponse> {
    final ChartFragment fragment;

    ListResponseListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(DataResponse response) {
        if (response != null) {
            List<ExchangerData> list = response.getDataList();
            // A null data list leaves the existing entries untouched; the chain still goes on.
            if (list != null) {
                // Regions are rebuilt from scratch, with a fixed entry of id 0 first and then one
                // per item; two items give three regions.
                fragment.dbHelper.clearRegions();
                fragment.dbHelper.addRegion(0L, "الكل");

                for (ExchangerData data : list) {
                    fragment.dbHelper.addRegion(data.getId(), data.getName());
                }
            }
            fragment.fetchTargets();
            fragment.chartView.setProgress(15f, true);
        }
    }
}
