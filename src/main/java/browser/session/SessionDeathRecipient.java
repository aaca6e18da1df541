/*
 * Releases a Custom Tabs session when the client process holding it dies, by handing the stored
 * session token to cleanUpSession on the service object reached through this$0.
 */
package browser.session;

import android.os.IBinder;

import androidx.browser.customtabs.CustomTabsService$1;
import androidx.browser.customtabs.CustomTabsSessionToken;

public final class SessionDeathRecipient implements IBinder.DeathRecipient
{
    /**
     * The service is kept only so binderDied can reach its this$0 and call cleanUpSession there.
     */
    public final CustomTabsService$1 service;
    public final CustomTabsSessionToken sessionToken;
    
    @Override
    public final void binderDied() {
        // The client process is gone, so its session is released.
        service.this$0.cleanUpSession(sessionToken);
    }

    public SessionDeathRecipient(final CustomTabsService$1 service, final CustomTabsSessionToken sessionToken) {
        this.service = service;
        this.sessionToken = sessionToken;
    }
}
