/*
 * Shows a list of data groups that can be synchronised, with several rows selectable at once. Each
 * row is a SyncData built from a localized label, an empty second string and an integer code. The
 * rows are handed to SyncListAdapter along with the activity.
 */
package com.selbeto.EXC.UI.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.transfer.adapters.SyncListAdapter;
import com.selbeto.EXC.Entities.SyncData;
import com.selbeto.EXC.alqasemi.R;

import java.util.ArrayList;

public class SyncFragment extends androidx.fragment.app.Fragment {
    /**
     * Factory that takes no arguments and returns a plain new instance.
     */
    public static SyncFragment newInstance() {
        return new SyncFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sync, container, false);
        ListView syncListView = v.findViewById(R.id.syncListView);

        ArrayList<SyncData> items = new ArrayList<>();
        // Rows appear in the order they are added, not in code order: 0, 2, 1, 5, then 7 to 11. A
        // row's label and code must be changed together.
        items.add(new SyncData(getResources().getString(R.string.riegonlbl), "", 0));
        items.add(new SyncData(getResources().getString(R.string.targetlbl), "", 2));
        items.add(new SyncData(getResources().getString(R.string.currency), "", 1));
        items.add(new SyncData(getResources().getString(R.string.Purpose), "", 5));
        items.add(new SyncData(getResources().getString(R.string.topup_class), "", 7));
        // The four offer rows share one label and are told apart by the number appended to it and
        // by codes 8 to 11.
        items.add(new SyncData(getResources().getString(R.string.topup_offers) + " 1", "", 8));
        items.add(new SyncData(getResources().getString(R.string.topup_offers) + " 2", "", 9));
        items.add(new SyncData(getResources().getString(R.string.topup_offers) + " 3", "", 10));
        items.add(new SyncData(getResources().getString(R.string.topup_offers) + " 4", "", 11));


        syncListView.setAdapter(new SyncListAdapter(items, getActivity()));
        // Multiple-choice mode lets several rows be checked at the same time.
        syncListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
