/*
 * Calls the app's androidx.browser and androidx.media2 callbacks by hand with plain JUnit and no
 * Robolectric runner. Each test builds what the library would pass in, such as a
 * CustomTabsService$1 or MediaPlayer$8 whose this$0 is the outer service or player. It invokes the
 * callback once and checks the outer object's public fields or what a recording callback received.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsService$1;
import androidx.browser.customtabs.CustomTabsSessionToken;
import androidx.media2.common.MediaMetadata;
import androidx.media2.common.SessionPlayer;
import androidx.media2.player.MediaPlayer;
import androidx.media2.player.MediaPlayer$8;
import androidx.media2.player.MediaPlayer$9;
import androidx.media2.session.MediaController;
import androidx.media2.session.SessionToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import browser.session.SessionDeathRecipient;
import media.controller.SessionTokenCreatedListener;
import media.player.callback.PlaylistChangedNotifier;
import media.player.callback.PlaylistMetadataNotifier;

/** The callbacks that androidx.browser and androidx.media2 call; each test does the library's part. */
public class LibraryCallbacksTest {

    @Test
    public void aDeadClientsSessionIsCleanedUp() {
        CustomTabsService service = new CustomTabsService();
        CustomTabsSessionToken dead = new CustomTabsSessionToken();
        CustomTabsSessionToken alive = new CustomTabsSessionToken();
        // With two sessions open, the expected set {alive} proves that only the dead token is
        // removed.
        service.sessions.add(dead);
        service.sessions.add(alive);
        // The recipient reaches the service only through this$0, so the wrapper must hold the same
        // service whose sessions are checked.
        new SessionDeathRecipient(new CustomTabsService$1(service), dead).binderDied();
        // Tokens compare by identity, so alive must be the very instance added above.
        assertEquals(Collections.singleton(alive), service.sessions);
    }

    @Test
    public void aCreatedTokenConnectsTheControllerUnlessItWasClosed() {
        List<MediaController> disconnected = new ArrayList<>();
        // Records every controller reported as disconnected; with Runnable::run as executor,
        // notifications run on this thread before the listener returns.
        MediaController.ControllerCallback callback = new MediaController.ControllerCallback() {
            @Override
            public void onDisconnected(MediaController controller) {
                disconnected.add(controller);
            }
        };
        MediaController open = new MediaController();
        open.registerExtraCallback(Runnable::run, callback);
        SessionToken token = new SessionToken();
        new SessionTokenCreatedListener(open, null, null).onSessionTokenCreated(null, token);
        // A connected controller shows as an impl holding this exact token, with no disconnect
        // reported.
        assertSame(token, open.mImpl.token);
        assertEquals(List.of(), disconnected);

        MediaController closed = new MediaController();
        // Set by hand to model a controller closed before its token arrives; the same token is
        // reused, so only mClosed differs.
        closed.mClosed = true;
        closed.registerExtraCallback(Runnable::run, callback);
        // Registered twice, the callback is notified twice, which is why the expected list holds
        // closed two times.
        closed.registerExtraCallback(Runnable::run, callback);
        new SessionTokenCreatedListener(closed, null, null).onSessionTokenCreated(null, token);
        assertNull(closed.mImpl);
        assertEquals(List.of(closed, closed), disconnected);
    }

    @Test
    public void playlistNotifiersNameTheOuterPlayer() {
        List<Object[]> calls = new ArrayList<>();
        SessionPlayer.PlayerCallback callback = new SessionPlayer.PlayerCallback() {
            @Override
            public void onPlaylistChanged(SessionPlayer player, List<?> list, MediaMetadata metadata) {
                calls.add(new Object[]{player, list, metadata});
            }
        };
        MediaPlayer player = new MediaPlayer();
        // The changed notifier gets only the wrapper and reports a null list and null metadata,
        // checked at index 0.
        new PlaylistChangedNotifier(new MediaPlayer$8(player)).callCallback(callback);
        List<String> playlist = List.of("a", "b");
        MediaMetadata metadata = new MediaMetadata();
        new PlaylistMetadataNotifier(new MediaPlayer$9(player), playlist, metadata).callCallback(callback);

        // Each call names the outer MediaPlayer from this$0, never the wrapper object.
        assertSame(player, calls.get(0)[0]);
        assertNull(calls.get(0)[1]);
        assertNull(calls.get(0)[2]);
        assertSame(player, calls.get(1)[0]);
        assertSame(playlist, calls.get(1)[1]);
        assertSame(metadata, calls.get(1)[2]);
        assertEquals(2, calls.size());
    }
}
