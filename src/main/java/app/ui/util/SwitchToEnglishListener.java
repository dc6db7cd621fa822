/*
 * A button action that saves "en" under LANG in AccountLookup and then switches the given activity
 * to the English locale.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;

import data.local.prefs.AccountLookup;

import java.util.Locale;

/**
 * Positive button of askLanguageChange: stores English as the language and restarts the screen in it.
 */
class SwitchToEnglishListener implements c.e.a.a.c_2.b_2 {
    final Context context;

    SwitchToEnglishListener(Context context) {
        this.context = context;
    }

    @Override
    public void a() {
        // The choice is saved before the switch, so it is already stored when the switch runs;
        // context must be an Activity, or the cast below throws ClassCastException.
        AccountLookup.getInstance(context).putString("LANG", "en");
        UiHelper.changeLanguage((Activity) context, new Locale("en"));
    }
}
