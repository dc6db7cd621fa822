/*
 * Handles the currency-list answer in ChartFragment's download chain: it replaces the stored
 * currencies with the received list, sets the chart to 55, then starts the purposes step.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import com.android.volley.Response;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class CurrenciesSuccessListener implements Response.Listener<DataResponse>
{

    final ChartFragment fragment;

    CurrenciesSuccessListener(ChartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(DataResponse response)
    {
        Log.i("volley", "response=" + response.toString());

        List<ExchangerData> list = response.getDataList();
        // A null list leaves the stored currencies untouched, but the chain still goes on to
        // purposes; an empty list clears the table and leaves the chart where it was.
        if (list != null)
        {
            fragment.dbHelper.clearCurrencies();
            for (ExchangerData data : list)
            {
                fragment.dbHelper.insertCurrency(data.getId(), data.getName());
                fragment.chartView.setProgress(55, true);
            }
        }
        fragment.fetchPurposes();
    }
}
