package android.support.v4.media;

import com.google.gson.Gson;

/**
 * Holds the one Gson that the app shares for its stored JSON.
 */
public final class b_2 {
    private static final Gson instance = new Gson();

    private b_2() {
    }

    public static Gson getInstance() {
        return instance;
    }
}
