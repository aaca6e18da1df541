/*
 * Click handler on a PlayerViewModel whose index picks one of two actions. Index 0 steps the play
 * mode to its next value and refreshes the view model with the current entry's songs. Index 1
 * builds a playlist for the current mode and starts playback from its first song.
 */
package unnamed;

import kotlin.Pair;

import android.view.View;

import app.music.player.data.PlaylistBuilder;
import app.fastscroll.PlayerViewModel;
import app.music.library.SongEntry;
import com.pelnotra.galaxy.models.Music;

import java.util.List;

public final class RepeatModeClickListener implements View.OnClickListener
{
    public final int index;

    public final Object target;
    
    @Override
    public final void onClick(final View view) {
        switch (this.index) {
            default: {
                throw null;
            }
            case 1: {
                final PlayerViewModel playerViewModel = (PlayerViewModel)this.target;
                final int mode = playerViewModel.playMode;
                final SongEntry entry = playerViewModel.entry;
                List<Music> songs = null;
                if (entry != null) {
                    songs = entry.songs;
                }
                // With no entry, PlaylistBuilder.build is given null songs; a null result makes
                // first null and passes a null playlist to play.
                final List<Music> playlist = PlaylistBuilder.build(mode, songs);
                Music first;
                if (playlist == null) {
                    first = null;
                }
                else {
                    // Throws IndexOutOfBoundsException if the built playlist is empty.
                    first = playlist.get(0);
                }
                // The TRUE flag and first song travel as one pair, along with the view model's
                // autoPlay value and queueSource.
                PlayerViewModel.getPlayerController(playerViewModel).play(playlist, new Pair<Boolean, Music>(Boolean.TRUE, first), false, playerViewModel.autoPlay.value, false, playerViewModel.queueSource);
                return;
            }
            case 0: {
                final PlayerViewModel playerViewModel = (PlayerViewModel)this.target;
                int mode;
                // With limited modes, only 1 and 2 alternate: 1 becomes 2 and any other value
                // becomes 1.
                if (playerViewModel.hasLimitedModes()) {
                    if (playerViewModel.playMode == 1) {
                        mode = 2;
                    }
                    else {
                        mode = 1;
                    }
                }
                else {
                    // Otherwise 1 goes to 2, 3 to 4, 4 to 1, and anything else, including 2, to 3,
                    // so starting at 1 the modes run 1, 2, 3, 4, 1.
                    final int current = playerViewModel.playMode;
                    if (current == 1) {
                        mode = 2;
                    }
                    else if (current == 3) {
                        mode = 4;
                    }
                    else if (current == 4) {
                        mode = 1;
                    }
                    else {
                        mode = 3;
                    }
                }
                playerViewModel.playMode = mode;
                final SongEntry entry = playerViewModel.entry;
                List<Music> songs;
                if (entry == null) {
                    songs = null;
                }
                else {
                    songs = entry.songs;
                }
                // Called only after the new mode is stored; songs are null when there is no entry.
                playerViewModel.refresh(songs, true);
            }
        }
    }

    public RepeatModeClickListener(final int index, final Object target) {
        this.index = index;
        this.target = target;
    }
}
