/*
 * Handles the targets answer: it replaces the stored targets, sets the chart to 50 and goes on to
 * currencies.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class TargetsSuccessListener implements Response.Listener<DataResponse>
{
    final ChartFragment fragment;

    TargetsSuccessListener(ChartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(DataResponse response)
    {

        List<ExchangerData> list = response.getDataList();
        // A null list keeps the stored targets, and the chain still goes on to currencies.
        if (list != null)
        {
            fragment.dbHelper.clearTargets();
            for (ExchangerData data : list)
            {
                // Each row stores the id, name and extra id, with an empty string in the fourth
                // column.
                fragment.dbHelper.insertTarget(data.getId(), data.getName(), data.getExtraId(), "");
                fragment.chartView.setProgress(50, true);
            }
        }
        fragment.fetchCurrencies();
    }
}
