/*
 * Checks one SyncFragment row on its own in a bare FragmentActivity. A click on the first row
 * syncs against the StandIn server, ends with the done icon and stores the regions that
 * AccountDataProvider reads. After the server is stopped, the same click ends with the failure
 * icon and a hidden progress bar.
 */
package com.selbeto.EXC.UI.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.selbeto.EXC.alqasemi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.data.AccountDataProvider;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SyncFragmentTest {

    @Test
    public void rowRefreshesItsListThenFailsWhenTheServerIsDown() throws Exception {
        StandIn standIn = StandIn.start();
        standIn.activate("agent1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SyncFragment.newInstance()).commitNow();
        ListView list = host.findViewById(R.id.syncListView);
        // A ListView creates no rows until it is populated, so getChildAt would return null
        // without this.
        shadowOf(list).populateItems();
        View regionsRow = list.getChildAt(0);
        ImageView icon = regionsRow.findViewById(R.id.icon);

        regionsRow.performClick();
        // The icon becomes visible only once the sync has ended, so visibility is the sign to wait
        // for.
        assertTrue(StandIn.pumpUntil(() -> icon.getVisibility() == View.VISIBLE, 5000));
        assertEquals(R.drawable.ic_done, shadowOf(icon.getDrawable()).getCreatedFromResId());
        AccountDataProvider provider = new AccountDataProvider(host);
        provider.open();
        // The regions read back from the provider show that the sync stored them.
        assertEquals(Arrays.asList("الكل", "صنعاء", "عدن", "تعز"), provider.getRegions());
        provider.close();

        // Stopping the server before the second click makes the same sync fail.
        standIn.stop();
        regionsRow.performClick();
        assertTrue(StandIn.pumpUntil(() -> icon.getVisibility() == View.VISIBLE, 5000));
        assertEquals(R.drawable.ic_faild, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, regionsRow.findViewById(R.id.progressBar).getVisibility());
    }
}
