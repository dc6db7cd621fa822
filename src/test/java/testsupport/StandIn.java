package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.Entities.User;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ui.util.CryptoUtils;
import data.local.prefs.AccountLookup;
import standin.ExchangeServer;

/**
 * A fresh server stand-in for one test, with the app pointed at it; the activated install and
 * the logged-in user a test begins behind; and a pump of the main looper.
 */
public final class StandIn {

    public final ExchangeServer server;

    private StandIn(ExchangeServer server) {
        this.server = server;
    }

    /** Starts a stand-in from the seed on a free port and sets ServerConfig.baseUrl to it. */
    public static StandIn start() throws Exception {
        ExchangeServer server = new ExchangeServer(ExchangeServer.SEED).start(0);
        ServerConfig.baseUrl = server.baseUrl();
        // FileProvider caches the storage roots of the first test in a static field, while each
        // test has storage folders of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so it must be made accessible; it is read with a null receiver
        // because it is static.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return new StandIn(server);
    }

    public void stop() {
        server.stop();
    }

    /** Stores the state of an install whose licence request and activation code passed, for the user's phone. */
    public void activate(String userName) {
        Application app = RuntimeEnvironment.getApplication();
        AccountLookup lookup = AccountLookup.getInstance(app);
        lookup.putBoolean("IsLicenseRequested", true);
        // The phone number comes from the seeded user record, so the stored install and the
        // server's data name the same phone.
        lookup.putString("PhoneNumber", server.store().user(userName).get("PhoneNumber").getAsString());
        lookup.putString("DeviceID", AppController.getDeviceId(app));
        lookup.putBoolean("IsValidated", true);
        lookup.putBoolean("from_code_activation", true);
    }

    /** Logs a seeded user in: a session of the stand-in, the active user and the keys the screens read. */
    public int login(String userName) throws Exception {
        JsonObject user = server.store().user(userName);
        int sessionId = server.openSession(userName);
        SessionManager.setActiveUser(new User(user.get("UserID").getAsInt(), userName, sessionId));
        AccountLookup lookup = AccountLookup.getInstance(RuntimeEnvironment.getApplication());
        // Every key must exist in the seeded user record; for a missing key Gson's get returns
        // null and getAsString throws a NullPointerException.
        for (String key : new String[]{"UserID", "UserName", "FullName", "AccountName", "AccountNumber", "BranchName", "SourceName", "PhoneNumber"})
            lookup.putString(key, user.get(key).getAsString());
        // The password is stored encrypted with CryptoUtils under the key string given here, not
        // as plain text.
        lookup.putString("Password", CryptoUtils.encrypt(user.get("Password").getAsString(), "ENCRYPTION_KEY_PLACEHOLDER"));
        return sessionId;
    }

    /** Runs the main looper until the condition holds or millis pass; returns the condition. */
    public static boolean pumpUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                return false;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return true;
    }
}
