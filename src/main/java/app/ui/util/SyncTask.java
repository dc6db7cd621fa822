/*
 * Fetches one lookup list from the server by type and, when the answer carries a list, empties the
 * matching local table through AccountDataProvider and refills it row by row. The ResultCallback
 * gets true only when a list arrived and its type is one that store knows. A network error, a null
 * answer, a null list or an unknown type all report false. No answer is cached, so each sync sends
 * a fresh request.
 */
package app.ui.util;

import android.content.Context;

import com.android.volley.Request;
import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

import app.data.AccountDataProvider;
import app.shared.core.network.GsonRequest;
import data.local.prefs.AccountLookup;

/**
 * Downloads one lookup list (GetDataList/{type}/{device}/{phone}) again and replaces its table,
 * as ChartFragment's chain fills it, then reports whether that worked.
 */
public class SyncTask {

    private final Context context;
    private final AccountDataProvider dataProvider;
    private final ResultCallback callback;

    public SyncTask(Context context, AccountDataProvider dataProvider, ResultCallback callback) {
        this.context = context;
        this.dataProvider = dataProvider;
        this.callback = callback;
    }

    /**
     * The URL is built from the type, the stored DeviceID and the PhoneNumber; for example, type 1
     * gives serviceUrl + "GetDataList/1/" + device + "/" + phone, and a missing DeviceID falls
     * back to a fixed default.
     */
    public void sync(int type) {
        AccountLookup lookup = AccountLookup.getInstance(context);
        String serviceUrl = new ServerConfig(context).serviceUrl + "GetDataList/" + type + "/"
                + lookup.getStringOrDefault("DeviceID", "0000000000000000") + "/" + lookup.getString("PhoneNumber");
        // The && chain short-circuits, so store runs only when both the answer and its list are
        // non-null, and store's own return then decides success.
        Request<DataResponse> request = new GsonRequest<>(Request.Method.GET, serviceUrl, null, DataResponse.class,
                response -> callback.onSyncResult(response != null && response.getDataList() != null
                        && store(type, response.getDataList())),
                error -> callback.onSyncResult(false));
        request.setRetryPolicy(AppController.createDefaultRetryPolicy());
        // Caching is turned off so a resync always asks the server instead of reusing an earlier
        // answer.
        request.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(request, "sync");
    }

    /**
     * Each case clears its table and then inserts every row, so an empty list leaves the table
     * empty and still returns true. An unknown type leaves every table as it was and returns
     * false.
     */
    private boolean store(int type, List<ExchangerData> list) {
        switch (type) {
            case 0:
                dataProvider.clearRegions();
                // Regions always begin with this fixed row of id 0, placed ahead of the server's
                // rows.
                dataProvider.addRegion(0L, "الكل");
                for (ExchangerData data : list)
                    dataProvider.addRegion(data.getId(), data.getName());
                return true;
            case 2:
                dataProvider.clearTargets();
                for (ExchangerData data : list)
                    dataProvider.insertTarget(data.getId(), data.getName(), data.getExtraId(), "");
                return true;
            case 1:
                dataProvider.clearCurrencies();
                for (ExchangerData data : list)
                    dataProvider.insertCurrency(data.getId(), data.getName());
                return true;
            case 5:
                dataProvider.clearPurposes();
                for (ExchangerData data : list)
                    dataProvider.insertPurpose(data.getId(), data.getName());
                return true;
            case 7:
                dataProvider.clearPaymentCategories();
                for (ExchangerData data : list)
                    dataProvider.insertPaymentCategory(data.getId(), data.getName());
                return true;
            case 8:
                dataProvider.clearExchangers();
                for (ExchangerData data : list)
                    dataProvider.addExchanger(data.getId(), data.getName(), data.getExtraId(), data.getExtraName());
                return true;
            case 9:
                dataProvider.clearExchangerDetails();
                for (ExchangerData data : list)
                    dataProvider.addExchangerDetails(data.getId(), data.getName(), data.getExtraId(), data.getExtraName());
                return true;
            case 10:
                dataProvider.clearItems();
                for (ExchangerData data : list)
                    dataProvider.addItem(data.getExtraName(), data.getName());
                return true;
            case 11:
                dataProvider.clearEntries();
                for (ExchangerData data : list)
                    dataProvider.insertEntry(data.getId(), data.getName());
                return true;
            default:
                return false;
        }
    }

    public interface ResultCallback {
        void onSyncResult(boolean success);
    }
}
