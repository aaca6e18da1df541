/*
 * Process-wide holder of the settings store: init builds it, and getInstance returns null until
 * init has run.
 */
package app.music;

import android.content.Context;

import app.ads.PreferenceStore;

/**
 * The app's stored settings for the music list. Home's music list sets it up with init.
 */
public class Preferences {
    private static Preferences instance;

    public final PreferenceStore store;

    private Preferences(Context context) {
        store = new PreferenceStore(context);
    }

    public static void init(Context context) {
        // The application context keeps the calling fragment's activity from being held; each call
        // replaces the previous instance.
        instance = new Preferences(context.getApplicationContext());
    }

    public static Preferences getInstance() {
        return instance;
    }

    /** "0" shows each song's stored length text, any other value its length formatted anew. */
    public String getDisplayMode() {
        return store.preferences.getString("DisplayMode", "0");
    }
}
