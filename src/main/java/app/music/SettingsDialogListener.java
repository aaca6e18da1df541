/*
 * Dialog button handler that closes the dialog and opens the system's app-details screen for the
 * splash activity's own package.
 */
package app.music;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.pelnotra.galaxy.Splashscreen;

/**
 * Sends the user to this app's page in the system settings, where the storage permission can be
 * enabled.
 */
public class SettingsDialogListener implements DialogInterface.OnClickListener
{
    public final Splashscreen activity;

    public SettingsDialogListener(Splashscreen activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // Dismissed first, so the dialog is not still open when the user returns.
        dialogInterface.dismiss();
        // A "package" URI with a null fragment is the form this settings action takes to pick the
        // app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
