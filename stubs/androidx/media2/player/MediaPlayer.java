/*
 * Stand-in for androidx.media2's MediaPlayer: only what media/player/callback's notifiers use. The
 * served package keeps SessionPlayerCallbackNotifier private and its notifying classes anonymous.
 */
package androidx.media2.player;

import androidx.media2.common.SessionPlayer;

public class MediaPlayer extends SessionPlayer {
    public interface SessionPlayerCallbackNotifier {
        void callCallback(SessionPlayer.PlayerCallback callback);
    }
}
