/*
 * Stand-in for androidx.browser's CustomTabsService: only the session bookkeeping that
 * browser/session/SessionDeathRecipient calls. The served package keeps cleanUpSession protected
 * and its binder an anonymous class, so it cannot host that callback.
 */
package androidx.browser.customtabs;

import java.util.HashSet;
import java.util.Set;

public class CustomTabsService {
    /** The sessions of connected clients. */
    public final Set<CustomTabsSessionToken> sessions = new HashSet<>();

    /** Releases a session; false when it was not open. */
    public boolean cleanUpSession(CustomTabsSessionToken sessionToken) {
        // The library unlinks the token's binder instead of this set removal.
        return sessions.remove(sessionToken);
    }
}
