/*
 * Opens the account info and settings screens in MainFrag by their menu titles. Account info must
 * show the user's details. Its password dialog, with old, new and repeated fields, must update the
 * user record in the server store, and LoginActivity must then accept the new password. Settings
 * must list the locally stored currencies and the fonts, and a chosen font must replace
 * Typeface.SERIF when the application's onCreate runs again. setUp only logs in; the account info
 * tests activate for themselves.
 */
package com.selbeto.EXC.UI.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.ListPreference;

import com.selbeto.EXC.UI.activities.LoginActivity;
import com.selbeto.EXC.UI.activities.MainActivity;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.alqasemi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.data.AccountDataProvider;
import testsupport.StandIn;

/** Account info with the password change, and the settings, from their menu entries, behind the licence. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandIn standIn;
    private MainFrag host;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.login("agent1");
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void accountInfoChangesThePasswordTwiceAndTheNewOneLogsIn() throws Exception {
        standIn.activate("agent1");
        open(R.string.account_info);
        // texts adds a newline after each TextView, so matching value plus newline requires a
        // view's text to end with that value.
        String shown = texts(host.findViewById(R.id.fragment_container));
        for (String value : new String[]{"محمد أحمد علي", "777123456", "10101", "محمد أحمد للصرافة", "agent1"})
            assertTrue(shown, shown.contains(value + "\n"));
        // The first change starts from the stored "1234". The second one uses "abcd" as the old
        // password, so the old password is checked against the newly saved value.
        change("1234", "abcd", "abcd");
        assertTrue(StandIn.pumpUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("تم تعديل كلمة المرور بنجاح"), 5000));
        assertEquals("abcd", standIn.server.store().user("agent1").get("Password").getAsString());
        change("abcd", "wxyz", "wxyz");
        assertTrue(StandIn.pumpUntil(() -> "wxyz".equals(standIn.server.store().user("agent1").get("Password").getAsString()), 5000));
        // A fresh login with the final password must reach MainActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edUserName)).setText("agent1");
        ((EditText) login.findViewById(R.id.edPassword)).setText("wxyz");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(StandIn.pumpUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOldPasswordOrAMismatchChangesNothing() throws Exception {
        standIn.activate("agent1");
        open(R.string.account_info);
        // A wrong old password shows its message in the dialog.
        change("9999", "abcd", "abcd");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("كلمة المرور القديمة غير صحيحة"));
        // A mismatched repeat sets an error on edNewPass2; after 300 ms the stored password must
        // still be "1234".
        Dialog dialog = change("1234", "abcd", "abce");
        assertEquals("كلمتا المرور غير متطابقتين", String.valueOf(((EditText) dialog.findViewById(R.id.edNewPass2)).getError()));
        StandIn.pumpUntil(() -> false, 300);
        assertEquals("1234", standIn.server.store().user("agent1").get("Password").getAsString());
    }

    /** Not activated: an activated start registers its push token with Firebase, which a test cannot reach. */
    @Test
    public void settingsListTheCurrenciesAndFontsAndTheFontAppliesAtTheNextStart() {
        // The currencies are inserted before settings opens, and the list shows them in insertion
        // order.
        AccountDataProvider lists = new AccountDataProvider(app);
        lists.open();
        lists.insertCurrency(1, "ريال يمني");
        lists.insertCurrency(3, "دولار أمريكي");
        open(R.string.settings);
        PreferenceSettingsFragment settings = (PreferenceSettingsFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ListPreference currencies = settings.findPreference("currency_list");
        ListPreference fonts = settings.findPreference("font_list");
        assertArrayEquals(new CharSequence[]{"ريال يمني", "دولار أمريكي"}, currencies.getEntries());
        assertArrayEquals(new CharSequence[]{"arial", "NeoSansArabic", "tahoma"}, fonts.getEntries());
        // Mimics a user's pick: the value is set only if the change listener accepts it, and the
        // listener updates the summary.
        if (fonts.callChangeListener("tahoma.ttf"))
            fonts.setValue("tahoma.ttf");
        assertEquals("tahoma", fonts.getSummary().toString());
        // Typeface.SERIF is compared by identity, so rerunning the application's onCreate must
        // install a new typeface loaded from the chosen font file.
        Typeface before = Typeface.SERIF;
        app.onCreate();
        assertTrue(Typeface.SERIF != before);
        assertEquals("fonts/tahoma.ttf", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
    }

    private void open(int title) {
        host = Robolectric.buildActivity(MainFrag.class, new Intent(app, MainFrag.class).putExtra("t", app.getString(title))).setup().get();
    }

    /**
     * Returns the dialog so the caller can read field errors after the yes button.
     */
    private Dialog change(String old, String pass, String again) {
        host.findViewById(R.id.btnChangePass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edOldPass)).setText(old);
        ((EditText) dialog.findViewById(R.id.edNewPass)).setText(pass);
        ((EditText) dialog.findViewById(R.id.edNewPass2)).setText(again);
        dialog.findViewById(R.id.btnYes).performClick();
        return dialog;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
