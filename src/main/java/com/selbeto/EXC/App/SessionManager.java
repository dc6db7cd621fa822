/*
 * Keeps the signed-in user and a version-check flag in a private preferences file named after
 * AppController's package. Both the preferences object and the decoded user are cached in static
 * fields. The user is stored as JSON and decoded on first read. Everything except applyLanguage
 * needs AppController's onCreate to have run first.
 */
package com.selbeto.EXC.App;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.JsonProvider;
import app.ui.util.UiHelper;

import com.selbeto.EXC.Entities.User;
import data.local.prefs.AccountLookup;

import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class SessionManager {
    private static SharedPreferences preferences;

    private static User activeUser;

    /**
     * Returns the cached user, or decodes it from preferences. An empty value or the string "null"
     * yields null and leaves the cache empty.
     */
    public static User getActiveUser() {
        if (activeUser != null) return activeUser;

        String json = getPreferences().getString("pref_active_user", "");
        if (json.isEmpty() || "null".equals(json)) return null;
        activeUser = JsonProvider.get().fromJson(json, User.class);
        return activeUser;
    }

    /**
     * Example: with no stored LANG the code is "ar", so Arabic becomes both the JVM default locale
     * and the locale of the given context.
     */
    public static void applyLanguage(Context context) {
        String languageCode = AccountLookup.getInstance(context).getStringOrDefault("LANG", "ar");
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        UiHelper.updateLocale(context, locale);
    }

    /**
     * Updates the cache first and then writes with apply, which runs in the background. A read
     * right afterwards still sees the new user through the cache.
     */
    public static void setActiveUser(User activeUser) {
        SessionManager.activeUser = activeUser;
        String json = JsonProvider.get().toJson(SessionManager.activeUser);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("pref_active_user", json);
        editor.apply();
    }

    public static void setVersionChecked(boolean versionChecked) {
        saveBoolean("pref_version", versionChecked);
    }

    /**
     * Uses commit, which writes synchronously and returns whether it succeeded; setVersionChecked
     * discards that result.
     */
    private static boolean saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);

        return editor.commit();
    }

    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = AppController.getInstance().getSharedPreferences(AppController.packageName,
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static boolean isVersionChecked() {
        return getPreferences().getBoolean("pref_version", false);
    }
}
