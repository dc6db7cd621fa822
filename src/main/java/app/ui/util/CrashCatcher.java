/*
 * The process-wide default handler is replaced, not chained, so the previous default no longer
 * runs; the listener is called on the thread that died and must not be null.
 */
package app.ui.util;

/**
 * Installs a default uncaught-exception handler that hands the exception to a Listener.
 */
public class CrashCatcher {

    public static void install(final Listener listener) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                listener.uncaughtException(thread, throwable);
            }
        });
    }

    public interface Listener {
        void uncaughtException(Thread thread, Throwable throwable);
    }
}
