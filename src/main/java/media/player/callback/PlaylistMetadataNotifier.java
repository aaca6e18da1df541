/*
 * Notifies one player callback of a playlist change, handing it the playlist and metadata captured
 * at construction together with the outer MediaPlayer reached through this$0.
 */
package media.player.callback;

import androidx.media2.common.MediaMetadata;
import androidx.media2.common.SessionPlayer;
import androidx.media2.player.MediaPlayer;
import androidx.media2.player.MediaPlayer$9;

import java.util.List;

public final class PlaylistMetadataNotifier implements MediaPlayer.SessionPlayerCallbackNotifier
{
    public final MediaPlayer$9 player;
    /**
     * Stored as given, so the callback receives this same list reference, and changes made to it
     * afterwards are visible to listeners.
     */
    public final List playlist;
    public final MediaMetadata metadata;
    
    @Override
    public final void callCallback(final SessionPlayer.PlayerCallback playerCallback) {
        playerCallback.onPlaylistChanged(player.this$0, playlist, metadata);
    }

    public PlaylistMetadataNotifier(final MediaPlayer$9 player, final List playlist, final MediaMetadata metadata) {
        this.player = player;
        this.playlist = playlist;
        this.metadata = metadata;
    }
}
