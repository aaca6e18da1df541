/*
 * Runs when the fragment's MediaPlayer has finished preparing: it shows the controls, hides the
 * loading view, sets the pause icon, fills both time labels as mm:ss and starts playback.
 */
package app.player;

import android.media.MediaPlayer;
import android.view.View;

import com.pelnotra.galaxy.R;

import app.music.SettingsActions;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerFragment fragment;
    public PlayerPreparedListener(PlayerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        fragment.playerControls.setVisibility(View.VISIBLE);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.playPauseImage.setImageResource(R.mipmap.pause_icon);
        { // Show position and duration
            fragment.currentTimeText.setText(SettingsActions.formatTime("mm:ss", mp.getCurrentPosition()));
            fragment.durationText.setText(SettingsActions.formatTime("mm:ss", mp.getDuration()));
        }
        mp.start();
        { // Reset seek bar
            fragment.seekBar.setProgress(0);
            // MediaPlayer reports durations in milliseconds, so the seek bar's progress and the
            // player's position use the same scale.
            fragment.seekBar.setMax(mp.getDuration());
        }
    }
}
