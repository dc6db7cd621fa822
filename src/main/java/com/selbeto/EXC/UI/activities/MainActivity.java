/*
 * Checks for an active session, then builds the home grid and sends one CheckMainItem request per
 * tile and one GetNews request for the ticker, all tagged "main". MainItemResponseListener
 * receives each tile's answer together with the tile's index, and MainDataResponseListener
 * receives the titles. Those listeners add to the static adapter and items. The language chooser
 * is offered both from the actions button and from a context menu, and both lead to
 * UiHelper.askLanguageChange.
 */
package com.selbeto.EXC.UI.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiStringRequest;
import app.shared.core.network.GsonRequest;
import app.transfer.adapters.BannerImageAdapter;
import app.transfer.adapters.MainMenuAdapter;
import app.ui.util.UiHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.Main_Items;
import com.selbeto.EXC.alqasemi.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen: a banner, a ticker of news titles and the grid of the services the server
 * allows this user. Each tile of itemData is asked for separately; the allowed ones are added as
 * their answers come and kept in itemData's order.
 */
public class MainActivity extends AppCompatActivity {

    /** The entries of the actions menu and of the context menu. */
    private static final String[] LANGUAGES = {"English", "العربية"};

    /**
     * Static so the listener classes can reach them; every onCreate replaces both, so the newest
     * instance owns them.
     */
    static MainMenuAdapter adapter;
    static List<Main_Items> items = new ArrayList<>();

    /**
     * Built in onCreate, once getString is usable; the index each tile listener receives points
     * into all three of its arrays.
     */
    ItemData itemData;
    List<String> titles = new ArrayList<>();
    NewsTickerView newsTicker;
    View newsIcon;
    View contextMenuTarget;

    /** The tiles of the menu as parallel arrays: titles, icons and ids. */
    static final class ItemData {
        /**
         * All three arrays must be the same length, because requestItems walks ids and the index
         * it passes on is also used to read names and values.
         */
        final String[] names;
        final int[] values;
        final int[] ids;

        ItemData(String[] names, int[] values, int[] ids) {
            this.names = names;
            this.values = values;
            this.ids = ids;
        }
    }

    public static void trackScreen(String screen) {
        Log.i("screen", screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the inflated layout and the getString titles below use
        // the chosen language.
        SessionManager.applyLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Without an active user there is no session id to send, so the screen goes to login and
        // finishes before any view is set up.
        if (SessionManager.getActiveUser() == null) {
            UiHelper.redirectToLogin(this);
            finish();
            return;
        }
        newsTicker = findViewById(R.id.newsTicker);
        newsIcon = findViewById(R.id.newsIcon);
        contextMenuTarget = findViewById(R.id.btnMenu);

        Banner banner = findViewById(R.id.banner);
        // Three fixed local images; the lifecycle observer ties the banner's start and stop to
        // this activity.
        banner.setAdapter(new BannerImageAdapter(Arrays.asList(R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3)));
        banner.addBannerLifecycleObserver(this);

        // A new list on each creation; items and adapter both point at it, so the listeners fill
        // the same list the grid shows.
        ArrayList<Main_Items> list = new ArrayList<>();
        items = list;
        adapter = new MainMenuAdapter(this, list);
        RecyclerView grid = findViewById(R.id.rvMainMenu);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(adapter);

        findViewById(R.id.btnAbout).setOnClickListener(new AboutClickListener(this));
        findViewById(R.id.btnActions).setOnClickListener(new MainActionClickListener(this));
        contextMenuTarget.setOnClickListener(new MainContextMenuClickListener(this));

        // The ids 1 to 8 are the tile numbers sent to the server, and the titles and icons follow
        // the same order.
        itemData = new ItemData(new String[]{
                getString(R.string.send_transfer),
                getString(R.string.transfer_to_account),
                getString(R.string.list_transfer),
                getString(R.string.account_statement),
                getString(R.string.buying_and_selling_requests),
                getString(R.string.account_info),
                getString(R.string.data_sync),
                getString(R.string.settings)},
                new int[]{R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo,
                        R.drawable.logo, R.drawable.logo, R.drawable.logo, R.drawable.logo},
                new int[]{1, 2, 3, 4, 5, 6, 7, 8});

        // Answers still pending for a screen this one replaces would add its tiles to the new list.
        AppController.getInstance().cancelRequests("main");
        requestItems();
        requestTitles(new MainErrorLogListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back on the menu the titles are asked again; a failure keeps the ones shown.
        requestTitles(new MainEmptyErrorListener(this));
    }

    /**
     * Sends all eight requests at once, so answers can arrive in any order; for example, index 2
     * carries id 3 and asks CheckMainItem/3/ followed by the session id.
     */
    private void requestItems() {
        int sessionId = SessionManager.getActiveUser().getSessionId();
        for (int i = 0; i < itemData.ids.length; i++) {
            Request<String> request = new ApiStringRequest(Request.Method.GET,
                    new ServerConfig(this).serviceUrl + "CheckMainItem/" + itemData.ids[i] + "/" + sessionId,
                    new MainItemResponseListener(this, i), new MainRefreshErrorListener(this));
            request.setRetryPolicy(AppController.createDefaultRetryPolicy());
            request.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(request, "main");
        }
    }

    /**
     * The caller chooses the error listener: on first creation a failure is logged, and on restart
     * it is ignored so the current ticker stays.
     */
    private void requestTitles(Response.ErrorListener errorListener) {
        Request<DataResponse> request = new GsonRequest<>(Request.Method.GET,
                new ServerConfig(this).serviceUrl + "GetNews/" + SessionManager.getActiveUser().getSessionId(),
                null, DataResponse.class, new MainDataResponseListener(this), errorListener);
        request.setRetryPolicy(AppController.createDefaultRetryPolicy());
        request.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(request, "main");
    }

    /**
     * Picking a row passes the matching language name to askLanguageChange.
     */
    void showActions() {
        new AlertDialog.Builder(this)
                .setItems(LANGUAGES, (dialog, which) -> UiHelper.askLanguageChange(this, LANGUAGES[which]))
                .show();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The items are added without ids, so onContextItemSelected can tell them apart only by
        // their title.
        for (String language : LANGUAGES)
            menu.add(language);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The title equals an entry of LANGUAGES, the same value that showActions passes.
        UiHelper.askLanguageChange(this, item.getTitle().toString());
        // Returning true marks the selection as handled.
        return true;
    }
}
