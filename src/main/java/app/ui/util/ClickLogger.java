/*
 * Logs the simple class name of the given context, such as an activity, under the tag "click".
 */
package app.ui.util;

import android.content.Context;
import android.util.Log;

/**
 * Logs a menu click with the screen it came from.
 */
public class ClickLogger {

    public static void log(Context context) {
        Log.i("click", context.getClass().getSimpleName());
    }
}
