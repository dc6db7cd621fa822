/*
 * Creates the shared default Gson in JsonProvider once; the method is synchronized, so concurrent
 * first calls build only one.
 */
package app.common;

import com.google.gson.GsonBuilder;

/**
 * One-time set-up run from Application.onCreate.
 */
public class AppInitializer {

    public static synchronized void initialize() {
        if (JsonProvider.gson == null)
            JsonProvider.gson = new GsonBuilder().create();
    }
}
