/*
 * Handles the payment-categories answer: it replaces the stored categories, moves the chart to 80
 * and goes on to fetchPhaseFour.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class PaymentCategoriesSuccessListener implements Response.Listener<DataResponse>
{
    final ChartFragment fragment;

    PaymentCategoriesSuccessListener(ChartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(DataResponse response)
    {

        // When the response is null, nothing happens here: neither the next step nor onSkip is
        // called.
        if (response != null)
        {
            List<ExchangerData> list = response.getDataList();
            // A null list leaves the stored payment categories as they are; the chain goes on.
            if (list != null)
            {
                fragment.dbHelper.clearPaymentCategories();
                for (ExchangerData data : list)
                {
                    fragment.dbHelper.insertPaymentCategory(data.getId(), data.getName());
                }
            }
            // The chart is set to 80 even when the list is empty or null.
            fragment.chartView.setProgress(80, true);
            fragment.fetchPhaseFour();
        }
    }
}
