/* Stand-in for the binder of androidx.browser's CustomTabsService (see CustomTabsService here): it knows its service. */
package androidx.browser.customtabs;

public class CustomTabsService$1 {
    public final CustomTabsService this$0;

    public CustomTabsService$1(CustomTabsService service) {
        this$0 = service;
    }
}
