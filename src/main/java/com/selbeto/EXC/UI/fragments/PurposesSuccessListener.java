/*
 * Handles the purposes answer: it replaces the stored purposes, sets the chart to 65 and goes on
 * to payment categories.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import com.android.volley.Response;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class PurposesSuccessListener implements Response.Listener<DataResponse>
{
    final ChartFragment fragment;

    PurposesSuccessListener(ChartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(DataResponse response)
    {
        // When the response is null, nothing further runs, and the chain stops at this step.
        if (response != null)
        {
            List<ExchangerData> list = response.getDataList();

            if (list != null)
            {
                fragment.dbHelper.clearPurposes();
                Log.i("volley", "list!=null ");
                for (ExchangerData data : list)
                {
                    fragment.dbHelper.insertPurpose(data.getId(), data.getName());
                    // Progress is set inside the loop, so an empty list leaves the chart
                    // unchanged.
                    fragment.chartView.setProgress(65, true);
                }
            }

            fragment.fetchPaymentCategories();

        }

    }
}
