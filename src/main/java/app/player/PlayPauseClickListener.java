/*
 * Toggles the fragment's media player between playing and paused on each tap, and shows the icon
 * for the action the next tap will take.
 */
package app.player;

import android.view.View;

import com.pelnotra.galaxy.R;

public class PlayPauseClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;
    public PlayPauseClickListener(PlayerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mediaPlayer.isPlaying()) {
            fragment.mediaPlayer.pause();
            fragment.playPauseImage.setImageResource(R.mipmap.play_icon);
        } else {
            fragment.mediaPlayer.start();
            fragment.playPauseImage.setImageResource(R.mipmap.pause_icon);
        }
    }
}
