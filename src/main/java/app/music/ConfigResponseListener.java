/*
 * Volley listener that stores the config's "network" string in AdManager's static field.
 */
package app.music;

import com.android.volley.Response;

import org.json.JSONObject;

import app.ads.AdManager;
import com.pelnotra.galaxy.Splashscreen;

/**
 * Applies the remote config that Splashscreen requests: its "network" picks the ad network that
 * every AdManager call uses.
 */
public class ConfigResponseListener implements Response.Listener<JSONObject>
{
    public final Splashscreen activity;

    public ConfigResponseListener(Splashscreen activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        // optString does not return null; a missing key still overwrites the field with its
        // fallback value.
        AdManager.network = response.optString("network");
    }
}
