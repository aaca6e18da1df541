/*
 * Helpers built around one Context: store pages and sharing go through startActivity on it, and
 * checkVersion sends a Volley GET whose JSON result VersionCheckListener handles. The static
 * formatTime and toHex need no instance.
 */
package app.music;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The settings screen's actions (store pages, sharing), the version check, and the time and hex
 * formatting that the player and the search use.
 */
public class SettingsActions {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public final Context context;
    public int versionCode;

    public SettingsActions(Context context) {
        this.context = context;
    }

    /** Asks the remote config for the newest version; VersionCheckListener shows the update dialog. */
    public void checkVersion() {
        // newRequestQueue makes a fresh queue on each call, and request errors are only logged.
        Volley.newRequestQueue(context).add(new JsonObjectRequest(Request.Method.GET,
                "https://config.example/galaxy.json", null, new VersionCheckListener(this), Throwable::printStackTrace));
    }

    public void openMoreApps() {
        open("https://play.google.com/store/apps/developer?id=Pelnotra");
    }

    /** Opens this app's store page, where it can be rated or updated. */
    public void rateApp() {
        // The package name ties the page to the installed app.
        open(STORE_PAGE + context.getPackageName());
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_PAGE + context.getPackageName());
        // The chooser lets the user pick the sharing app; the shared text is the store page
        // address.
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    private void open(String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Formats a length of time in milliseconds, such as 83000 with "mm:ss" as "01:23". */
    public static String formatTime(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // UTC keeps the device's time zone from shifting the value; in a zone with a 30-minute
        // offset, 83000 ms would otherwise show 30 extra minutes.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff widens each byte to 0–255, so every byte gives exactly two digits: {1, -1}
            // gives "01ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
