/*
 * Opens the private "settings" preferences file through the given context and keeps it in one
 * public field for readers.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, such as NightMode.
 */
public class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
