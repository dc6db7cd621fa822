/*
 * Stores entities for ChartFragment: a non-null data list replaces the stored entries with each
 * item's id and name, then the chart progress is set to 100 and the fragment's listener is
 * refreshed. With a null list the entries stay as they were, but the progress update and refresh
 * still happen.
 */
package com.selbeto.EXC.UI.fragments;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class EntityResponseListener implements com.android.volley.Response.Listener<DataResponse> {
    final ChartFragment fragment;

    EntityResponseListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(DataResponse response) {
        List<ExchangerData> list = response.getDataList();
        if (list != null) {
            fragment.dbHelper.clearEntries();

            fragment.dbHelper.clearEntries();
            for (ExchangerData data : list) {
                fragment.dbHelper.insertEntry(data.getId(), data.getName());
            }
        }
        fragment.chartView.setProgress(100f, true);
        fragment.listener.refresh();
    }
}
