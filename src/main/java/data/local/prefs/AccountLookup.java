/*
 * Wrapper over one private SharedPreferences file. Every getInstance call builds a new wrapper,
 * but all of them share the same file, so a value written through one wrapper is read through any
 * other.
 */
package data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.selbeto.EXC.App.AppController;

/**
 * Key/value store of the account and install state, over one SharedPreferences file.
 */
public class AccountLookup {

    private static final String FILE_NAME = "account_lookup";

    private final SharedPreferences preferences;

    private AccountLookup(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null context falls back to the application.
     */
    public static AccountLookup getInstance(Context context) {
        return new AccountLookup(context != null ? context : AppController.getInstance());
    }

    public String getString(String key) {
        // A missing string key reads as null and a missing boolean as false.
        return preferences.getString(key, null);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the in-memory values change at once, so a
        // read that follows in this process sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
