/*
 * Stand-in for androidx.media2's SessionPlayer: only the callback that
 * media/player/callback's notifiers call (see androidx.media2.player.MediaPlayer here).
 */
package androidx.media2.common;

import java.util.List;

public abstract class SessionPlayer {
    public abstract static class PlayerCallback {
        public void onPlaylistChanged(SessionPlayer player, List<?> list, MediaMetadata metadata) {}
    }
}
