/*
 * Click handler that reuses SettingsActions.rateApp, so the update button opens the same store
 * page as rating.
 */
package app.music;

import android.view.View;

/**
 * The update dialog's button: opens this app's store page.
 */
public class UpdateClickListener implements View.OnClickListener
{
    public final SettingsActions checker;

    public UpdateClickListener(SettingsActions checker)
    {
        super();
        this.checker = checker;
    }

    @Override
    public void onClick(View v)
    {
        checker.rateApp();
    }
}
