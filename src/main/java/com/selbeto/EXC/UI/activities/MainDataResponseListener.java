/*
 * Fills MainActivity's news ticker from a DataResponse: each item name goes into a fresh titles
 * list, and the ticker and news icon are reset for every item, so the last item in the list
 * decides what ends up shown.
 */
package com.selbeto.EXC.UI.activities;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;
import com.selbeto.EXC.alqasemi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MainDataResponseListener implements com.android.volley.Response.Listener<DataResponse> {

    final MainActivity activity;

    MainDataResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DataResponse response) {

        if (response != null) {

            // titles is replaced only when a response arrives; a null response keeps the previous
            // list.
            activity.titles = new ArrayList<>();
            List<ExchangerData> list = response.getDataList();

            if (list != null) {

                Log.i("volley", "list!=null ");

                for (ExchangerData data : list) {

                    activity.titles.add(data.getName());

                    // A name containing the fixed marker text hides the icon and shows only the
                    // welcome string resource, while any other name shows the icon and the titles
                    // list; e.g. with [A, marker] the ticker ends on the welcome text, and with
                    // [marker, B] it ends on the titles.
                    if (data.getName().contains("مرحبا")) {

                        activity.newsIcon.setVisibility(View.GONE);
                        try {
                            activity.newsTicker.setItems(Collections.singletonList(activity.getResources().getString(R.string.welcome)));
                        } catch (Exception e) {
                            // A failure while reading or setting the welcome text is shown as a
                            // long toast and the loop goes on.
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    } else {

                        activity.newsIcon.setVisibility(View.VISIBLE);
                        activity.newsTicker.setItems(activity.titles);

                    }
                }
            }
        }
    }
}
