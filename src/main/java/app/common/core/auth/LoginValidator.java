/*
 * Checks the Success flag, reads the user fields and the session id, and encrypts the password
 * before storing anything, then writes to AccountLookup and SessionManager. Any JSON, encryption
 * or encoding error is logged under the "volley" tag and reported as false, so callers only ever
 * see a boolean.
 */
package app.common.core.auth;

import android.content.Context;
import android.util.Log;

import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.Entities.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.security.GeneralSecurityException;

import app.ui.util.CryptoUtils;
import data.local.prefs.AccountLookup;

/**
 * Reads the reply of the login request. On success it stores the account the screens read, the
 * password (encrypted) and the session, and returns true.
 * Reply: {"Success":true, "SessionID":n, "VersionChecked":b, "User":{UserID, FullName, AccountName,
 * AccountNumber, BranchName, SourceName, PhoneNumber}} or {"Success":false}.
 */
public class LoginValidator {

    /**
     * Each key is both the field read from User and the preference name it is stored under.
     */
    private static final String[] ACCOUNT_KEYS = {"UserID", "FullName", "AccountName", "AccountNumber", "BranchName", "SourceName", "PhoneNumber"};

    public boolean validate(String json, Context context, String userName, String password) {
        try {
            JSONObject reply = new JSONObject(json);
            // optBoolean gives false for a missing or non-boolean Success, so such replies count
            // as a failed login.
            if (!reply.optBoolean("Success"))
                return false;
            JSONObject user = reply.getJSONObject("User");
            int userId = user.getInt("UserID");
            int sessionId = reply.getInt("SessionID");
            // Every read and the encryption happen before the first write, so a reply missing a
            // field fails without leaving a partly updated account.
            String[] values = new String[ACCOUNT_KEYS.length];
            // getString turns numbers into text, so UserID 42 is stored as "42".
            for (int i = 0; i < values.length; i++)
                values[i] = user.getString(ACCOUNT_KEYS[i]);
            String encryptedPassword = CryptoUtils.encrypt(password, "ENCRYPTION_KEY_PLACEHOLDER");

            AccountLookup lookup = AccountLookup.getInstance(context);
            for (int i = 0; i < values.length; i++)
                lookup.putString(ACCOUNT_KEYS[i], values[i]);
            lookup.putString("UserName", userName);
            lookup.putString("Password", encryptedPassword);
            SessionManager.setActiveUser(new User(userId, userName, sessionId));
            SessionManager.setVersionChecked(reply.optBoolean("VersionChecked"));
            return true;
        } catch (JSONException | GeneralSecurityException | IOException e) {
            Log.i("volley", "login reply: " + e.getMessage());
            return false;
        }
    }
}
