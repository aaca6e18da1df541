/*
 * Finishes a MediaController's setup once its SessionToken has been built. Under the controller's
 * lock it creates the implementation, unless the controller is already closed. If it was closed,
 * every registered callback is told that the controller disconnected.
 */
package media.controller;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media2.session.MediaController;
import androidx.media2.session.SessionToken;

public final class SessionTokenCreatedListener implements SessionToken.OnSessionTokenCreatedListener
{
    public final MediaController controller;
    public final Context context;
    public final Bundle extras;
    
    @Override
    public final void onSessionTokenCreated(final MediaSessionCompat.Token token, final SessionToken sessionToken) {
        boolean closed;
        // Reading mClosed and assigning mImpl under one lock stops a close from landing between
        // the check and the assignment.
        synchronized (controller.mLock) {
            closed = controller.mClosed;
            if (!closed) {
                controller.mImpl = controller.createImpl(context, sessionToken, extras);
            }
        }
        // Callbacks run outside the lock.
        if (closed) {
            controller.notifyAllControllerCallbacks(new ControllerDisconnectRunnable(controller));
        }
    }

    public SessionTokenCreatedListener(final MediaController controller, final Context context, final Bundle extras) {
        this.controller = controller;
        this.context = context;
        this.extras = extras;
    }
}
