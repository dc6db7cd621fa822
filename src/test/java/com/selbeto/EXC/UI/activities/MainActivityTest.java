/*
 * Drives MainActivity under Robolectric, with the StandIn's server behind it, to check four
 * things: which menu tiles a logged-in user sees, where each tile leads, the intents the about
 * screen starts, and the language switch. Every test goes through start, which logs in unless it
 * is restarting, builds the activity and pumps until the grid shows the expected tile count and
 * the news ticker has text. tiles lays the grid out before reading the titles, and openedTitle
 * reads the "t" extra of each MainFrag intent the screen starts. eachItemOpensItsScreen then
 * replays those titles into fresh MainFrag instances to see which fragment each one shows.
 */
package com.selbeto.EXC.UI.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.EXC.UI.fragments.*;
import com.selbeto.EXC.alqasemi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Created in setUp and stopped in tearDown, so no test sees another test's server routes or
     * stored data.
     */
    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.activate("agent1");
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void showsOnlyTheAllowedItemsAndTheNews() throws Exception {
        // With "agent2" the grid must settle at exactly three tiles, because start waits for that
        // count.
        MainActivity main = start("agent2", 3, new Intent());
        assertEquals(Arrays.asList("إرسال حوالة", "قائمة الحوالات", "معلومات الحساب"), tiles(main));
        assertTrue(main.newsTicker.getText().toString().contains("خدمة الحوالات متاحة على مدار الساعة"));
        assertEquals(View.VISIBLE, main.newsIcon.getVisibility());
    }

    @Test
    public void eachItemOpensItsScreen() throws Exception {
        // Eight tiles for "agent1"; the loop clicks each child by index, so all eight must be laid
        // out at once.
        MainActivity main = start("agent1", 8, new Intent());
        RecyclerView grid = main.findViewById(R.id.rvMainMenu);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            String title = tiles(main).get(i);
            grid.getChildAt(i).performClick();
            // These two tiles open a dialog with two buttons. btnOne's screen is recorded here,
            // then the tile is clicked again and btnTwo's screen is recorded below, so eight tiles
            // yield ten titles.
            if (title.equals("قائمة الحوالات") || title.equals("طلبات البيع والشراء")) {
                ShadowDialog.getLatestDialog().findViewById(R.id.btnOne).performClick();
                opened.add(openedTitle(main));
                grid.getChildAt(i).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.btnTwo).performClick();
            } else if (title.equals("الإعدادات")) {
                Dialog password = ShadowDialog.getLatestDialog();
                ((EditText) password.findViewById(R.id.edUser)).setText("9999");
                password.findViewById(R.id.btnYes).performClick();
                assertNull(shadowOf(main).getNextStartedActivity());
                ((EditText) password.findViewById(R.id.edUser)).setText("1234");
                password.findViewById(R.id.btnYes).performClick();
            }
            opened.add(openedTitle(main));
        }
        // The fragment expected for each recorded title, in the same order; both buying and
        // selling requests land on AccountFragment.
        List<Class<?>> screens = Arrays.asList(SendTransferFragment.class, TransferFragment.class,
                TransfersListFragment.class, BalanceSheetFragment.class, TransactionFormFragment.class,
                AccountFragment.class, AccountFragment.class, AccountInfoFragment.class, SyncFragment.class,
                PreferenceSettingsFragment.class);
        assertEquals(Arrays.asList("إرسال حوالة", "تحويل لحساب", "الحوالات المرسلة", "الحوالات المصروفة", "كشف حساب",
                "طلب شراء", "طلب بيع", "معلومات الحساب", "مزامنة البيانات", "الإعدادات"), opened);
        // Each title goes back in as the "t" extra of a new MainFrag, which must put the matching
        // fragment into fragment_container.
        for (int i = 0; i < opened.size(); i++) {
            MainFrag frag = Robolectric.buildActivity(MainFrag.class,
                    new Intent(main, MainFrag.class).putExtra("t", opened.get(i))).setup().get();
            Fragment shown = frag.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertEquals(screens.get(i), shown.getClass());
        }
    }

    @Test
    public void aboutIconsStartTheirIntents() throws Exception {
        MainActivity main = start("agent2", 3, new Intent());
        main.findViewById(R.id.btnAbout).performClick();
        // The about button's intent is consumed here and used to build AboutActivity directly.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView icons = about.findViewById(R.id.rvAbout);
        List<String> started = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            icons.getChildAt(i).performClick();
            Intent intent = shadowOf(about).getNextStartedActivity();
            // Some icons start a chooser, so the wrapped EXTRA_INTENT is unwrapped before its data
            // URI is read.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction()))
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            started.add(intent.getData().toString());
        }
        // The expected URIs, in icon order; the mail address keeps its @ percent-encoded as the
        // app builds it.
        assertEquals(Arrays.asList("http://api.whatsapp.com/send?phone=15555550100&text=ارغب بالمساعدة في التطبيق",
                "https://www.facebook.com/example", "mailto:info%40example.com", "https://www.example.com",
                "https://www.youtube.com/@example", "https://t.me/example"), started);
    }

    @Test
    public void switchingToEnglishRestartsInEnglishAndBack() throws Exception {
        MainActivity main = start("agent2", 3, new Intent());
        // Item 0 of the actions list gives English titles after the restart, and item 1 of the
        // menu list gives Arabic again.
        main.findViewById(R.id.btnActions).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        main = restart(main);
        assertEquals(Arrays.asList("Send transfer", "Transfers list", "Account info"), tiles(main));

        main.findViewById(R.id.btnMenu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        main = restart(main);
        assertEquals(Arrays.asList("إرسال حوالة", "قائمة الحوالات", "معلومات الحساب"), tiles(main));
    }

    /** Confirms the language dialog; returns the screen restarted in its place. */
    private MainActivity restart(MainActivity main) throws Exception {
        ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        lastButton(buttons).performClick();
        assertTrue(main.isFinishing());
        return start(null, 3, shadowOf(main).getNextStartedActivity());
    }

    private MainActivity start(String userName, int count, Intent intent) throws Exception {
        // A null user skips the login, because restart keeps the session that already exists.
        if (userName != null)
            standIn.login(userName);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Menu and news load asynchronously, so this waits up to 5000 ms for both.
        assertTrue(StandIn.pumpUntil(() -> tiles(main).size() == count && main.newsTicker.length() > 0, 5000));
        // The condition is never true, so this always pumps the full 300 ms; any late extra tile
        // then appears before the exact count is checked.
        StandIn.pumpUntil(() -> false, 300);
        assertEquals(count, tiles(main).size());
        return main;
    }

    private static List<String> tiles(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.rvMainMenu);
        // Measuring and laying out the grid at a fixed size makes the RecyclerView attach its item
        // views; without this there would be no children to read.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++)
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.card_view_image_title)).getText().toString());
        return titles;
    }

    private static String openedTitle(MainActivity main) {
        // getNextStartedActivity consumes the intent, so successive calls read the started screens
        // in order.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainFrag.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("t");
    }

    /**
     * Searches depth first and keeps the last Button seen, so a later sibling wins; it returns
     * null when the tree has no Button.
     */
    private static Button lastButton(View view) {
        Button last = view instanceof Button ? (Button) view : null;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = lastButton(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    last = found;
            }
        return last;
    }
}
