/*
 * Tests that AppController applies the stored font and language when it is created, and that its
 * default uncaught-exception handler shows the exception's message in a toast.
 */
package com.selbeto.EXC.App;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import data.local.prefs.AccountLookup;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void restartAppliesTheChosenFontAndLanguage() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("font_list", "tahoma.ttf").commit();
        AccountLookup.getInstance(app).putString("LANG", "en");
        // Robolectric has already created the application, so onCreate is called again to replay
        // start-up with the new preferences.
        app.onCreate();
        // The serif typeface is expected to carry the chosen font file from the fonts folder.
        assertEquals("fonts/tahoma.ttf", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
        assertEquals("en", Locale.getDefault().getLanguage());
    }

    @Test
    public void uncaughtExceptionShowsItsMessage() {
        // The handler is invoked directly; its toast is posted to the main looper, which is idled
        // before the text is read.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("تعذر الحفظ"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("تعذر الحفظ", ShadowToast.getTextOfLatestToast());
    }
}
