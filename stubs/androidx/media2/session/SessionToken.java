/* Stand-in for androidx.media2's SessionToken (see MediaController here): the token and its creation callback. */
package androidx.media2.session;

import android.support.v4.media.session.MediaSessionCompat;

public class SessionToken {
    public interface OnSessionTokenCreatedListener {
        void onSessionTokenCreated(MediaSessionCompat.Token token, SessionToken sessionToken);
    }
}
