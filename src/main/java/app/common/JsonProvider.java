/*
 * Fills the package-shared gson field through AppInitializer on the first get, so get works even
 * if initialize never ran.
 */
package app.common;

import com.google.gson.Gson;

/**
 * Hands out the one Gson the app shares.
 */
public class JsonProvider {

    static Gson gson;

    public static Gson get() {
        if (gson == null)
            AppInitializer.initialize();
        return gson;
    }
}
