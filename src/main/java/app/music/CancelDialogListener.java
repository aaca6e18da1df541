package app.music;

import android.content.DialogInterface;

import com.pelnotra.galaxy.Splashscreen;

public class CancelDialogListener implements DialogInterface.OnClickListener
{
    public final Splashscreen activity;

    public CancelDialogListener(Splashscreen activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        activity.finish();
    }
}
