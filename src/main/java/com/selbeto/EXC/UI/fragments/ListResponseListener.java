package com.selbeto.EXC.UI.fragments;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

/**
 * Rebuilds the entries from the response, then continues with fetchTargets and a chart animation
 * to 15.
 */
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
                fragment.dbHelper.clearAllEntries();
                // The fixed entry with id 0 is added before the server items, so it always comes
                // first in insertion order.
                fragment.dbHelper.addEntry(0L, "الكل");

                for (ExchangerData shipin : list) {
                    fragment.dbHelper.addEntry(shipin.getId(), shipin.getName());
                }
            }
            fragment.fetchTargets();
            fragment.chartView.setProgress(15f, true);
        }
    }
}
