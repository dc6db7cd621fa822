package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

/**
 * Stores payment categories. This is the last table filled before phase four.
 */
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

        if (response != null)
        {
            // Clearing happens before the list is checked, so a null list leaves this table empty.
            fragment.dbHelper.clearPaymentCategories();
            List<ExchangerData> list = response.getDataList();
            if (list != null)
            {
                for (ExchangerData data : list)
                {
                    fragment.dbHelper.insertPaymentCategory(data.getId(), data.getName());
                }
                // Phase four is reached only when the list is non-null; otherwise the chain stops
                // here without calling onSkip.
                fragment.chartView.setProgress(80, true);
                fragment.fetchPhaseFour();
            }
        }
    }
}
