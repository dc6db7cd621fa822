/*
 * Holds a context and a message until the main looper runs it, then shows that message as a toast.
 */
package app.ui.util;

import android.content.Context;

/**
 * Shows a message as a toast; posted to the main looper by UiHelper.showOnMainThread.
 */
class MainThreadMessageTask implements Runnable {
    final Context context;
    final Object message;

    MainThreadMessageTask(Context context, Object message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // The message may be any object, so UiHelper.toSafeString turns it into text first.
        UiHelper.showToast(context, UiHelper.toSafeString(message));
    }
}
