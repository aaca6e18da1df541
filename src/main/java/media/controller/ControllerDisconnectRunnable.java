/*
 * Delivers a disconnect event: when run with a controller callback, it passes the stored
 * MediaController to that callback's onDisconnected.
 */
package media.controller;

import androidx.media2.session.MediaController;

import java.util.Objects;

public final class ControllerDisconnectRunnable implements MediaController.ControllerCallbackRunnable
{
    public final MediaController controller;
    
    @Override
    public final void run(final MediaController.ControllerCallback controllerCallback) {
        // Fails with NullPointerException before any callback is reached if no controller was
        // stored.
        Objects.requireNonNull(controller);
        controllerCallback.onDisconnected(controller);
    }

    public ControllerDisconnectRunnable(final MediaController controller) {
        this.controller = controller;
    }
}
