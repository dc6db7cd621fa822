/*
 * Handles the reply for one entry of MainActivity.itemData, chosen by position: a reply containing
 * true adds that entry's name, value and id as a Main_Items to the shared static items list, which
 * is then sorted.
 */
package com.selbeto.EXC.UI.activities;

import com.selbeto.EXC.Entities.Main_Items;

import java.util.Collections;

class MainItemResponseListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;
    final int position;

    MainItemResponseListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }



    @Override
    public void onResponse(String response) {
        if (response != null) {

                // Any reply text containing true counts, e.g. a body like {"ok":true}; other
                // replies add nothing but still refresh the adapter. position must index names,
                // values and ids alike.
                if (response.contains("true")) {

                    MainActivity.items.add(new Main_Items(activity.itemData.names[position], activity.itemData.values[position], activity.itemData.ids[position]));
                }
                MainActivity.adapter.notifyDataSetChanged();
                Collections.sort(MainActivity.items);
        }
    }

}
