/*
 * Stand-in for androidx.media2's MediaController: only the members that
 * media/controller/SessionTokenCreatedListener and ControllerDisconnectRunnable call, which the
 * served package keeps package-private.
 */
package androidx.media2.session;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class MediaController {
    public final Object mLock = new Object();
    public boolean mClosed;
    public MediaControllerImpl mImpl;
    private final List<Object[]> callbacks = new ArrayList<>();

    /** The connection to one session. */
    public static class MediaControllerImpl {
        public final SessionToken token;

        public MediaControllerImpl(SessionToken token) {
            this.token = token;
        }
    }

    public abstract static class ControllerCallback {
        public void onDisconnected(MediaController controller) {}
    }

    public interface ControllerCallbackRunnable {
        void run(ControllerCallback callback);
    }

    /**
     * androidx.media2 connects to the session here; this stub ignores context and hints.
     */
    public MediaControllerImpl createImpl(Context context, SessionToken token, Bundle connectionHints) {
        return new MediaControllerImpl(token);
    }

    /**
     * androidx.media2 ignores a repeated callback; this stub adds it again.
     */
    public void registerExtraCallback(Executor executor, ControllerCallback callback) {
        callbacks.add(new Object[]{executor, callback});
    }

    /** Runs the runnable for every registered callback, each on its executor. */
    public void notifyAllControllerCallbacks(ControllerCallbackRunnable runnable) {
        for (Object[] entry : callbacks) {
            ((Executor) entry[0]).execute(() -> runnable.run((ControllerCallback) entry[1]));
        }
    }
}
