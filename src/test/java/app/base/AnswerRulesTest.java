package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.Entities.User;
import com.selbeto.EXC.UI.activities.LoginActivity;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.alqasemi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.AccountDataProvider;
import testsupport.StandIn;

/** The answers of the operations endpoint, as every form screen takes them (BaseErrorFragment). */
@RunWith(RobolectricTestRunner.class)
public class AnswerRulesTest {

    private StandIn standIn;
    private MainFrag activity;
    private BaseErrorFragment form;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.activate("agent1");
        standIn.login("agent1");
        Application app = RuntimeEnvironment.getApplication();
        AccountDataProvider lists = new AccountDataProvider(app);
        lists.open();
        lists.insertCurrency(1, "ريال يمني");
        // commit writes synchronously, so the flag is saved before the activity starts and reads
        // it.
        AppController.getDefaultPreferences().edit().putBoolean("ask_confirm_password", false).commit();
        activity = Robolectric.buildActivity(MainFrag.class, new Intent(app, MainFrag.class)
                .putExtra("t", app.getString(R.string.transfer_to_account))).setup().get();
        // Idling the main looper lets pending fragment transactions finish, so the fragment list
        // is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        form = (BaseErrorFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void requestOfAnUnknownSessionGoesToLogin() throws Exception {
        SessionManager.setActiveUser(new User(1, "agent1", 424242));
        ((EditText) activity.findViewById(R.id.edAccountNumber)).setText("10202");
        ((EditText) activity.findViewById(R.id.edAmount)).setText("100");
        activity.findViewById(R.id.btnSend).performClick();
        // The answer arrives asynchronously, so the test polls for up to 5000 ms for the next
        // activity to start.
        assertTrue(StandIn.pumpUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("InvaildSession", false));
    }

    @Test
    public void noDataAndUnlicensedAnswersShowTheirMessages() {
        // handleResponse is called directly with raw answer strings, without the network. A JSON
        // string that holds an empty array counts as no data and shows a custom toast whose text
        // sits in R.id.textToast.
        form.handleResponse("\"[]\"");
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.textToast);
        assertEquals("لم يتم العثور على بيانات", toast.getText().toString());

        // This literal answer is shown in an alert dialog rather than a toast.
        form.handleResponse("PC Is Not Licenced");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("هذا الجهاز غير مرخص", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
