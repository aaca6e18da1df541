/*
 * Notifies one player callback that the playlist changed, passing the outer MediaPlayer reached
 * through this$0 and null for both the playlist and its metadata.
 */
package media.player.callback;

import androidx.media2.common.SessionPlayer;
import androidx.media2.player.MediaPlayer;
import androidx.media2.player.MediaPlayer$8;

public final class PlaylistChangedNotifier implements MediaPlayer.SessionPlayerCallbackNotifier
{
    public final MediaPlayer$8 player;
    
    @Override
    public final void callCallback(final SessionPlayer.PlayerCallback playerCallback) {
        playerCallback.onPlaylistChanged(this.player.this$0, null, null);
    }

    public PlaylistChangedNotifier(final MediaPlayer$8 player) {
        this.player = player;
    }
}
