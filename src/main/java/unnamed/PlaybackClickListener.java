/*
 * Click handler that chooses one of two actions on a PlayerViewModel by index. Both actions go
 * through the view model's playback dialog.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.music.player.dialog.PlaybackDialog;
import app.fastscroll.PlayerViewModel;
import com.pelnotra.galaxy.models.Music;

import java.util.List;

public final class PlaybackClickListener implements View.OnClickListener
{
    public final int index;

    public final Object target;
    
    @Override
    public final void onClick(final View view) {
        // Target must be a PlayerViewModel. Index 0 opens the dialog, and index 1 plays every song of
        // the host.
        switch (this.index) {
            default: {
                // Any index other than 0 or 1 throws NullPointerException.
                throw null;
            }
            case 1: {
                final PlaybackDialog dialog = PlayerViewModel.getPlaybackDialog((PlayerViewModel)this.target);
                final List<Music> songs = ((PlayerViewModel)this.target).songs;
                Integer value;
                // The count is boxed so that a null song list leaves it null, and checkNotNull
                // then throws instead of starting playback.
                if (songs == null) {
                    value = null;
                }
                else {
                    value = songs.size();
                }
                Intrinsics.checkNotNull(value);
                // The fourth argument is true only for at most 1000 songs: 1000 songs gives true,
                // 1001 gives false.
                dialog.playSongs(null, null, songs, value <= 1000, "0");
                return;
            }
            case 0: {
                PlayerViewModel.getPlaybackDialog((PlayerViewModel)this.target).open();
            }
        }
    }

    public PlaybackClickListener(final int index, final Object target) {
        this.index = index;
        this.target = target;
    }
}
