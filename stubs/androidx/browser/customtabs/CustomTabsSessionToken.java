/* Stand-in for androidx.browser's CustomTabsSessionToken (see CustomTabsService here): one client's session. */
package androidx.browser.customtabs;

public class CustomTabsSessionToken {
}
