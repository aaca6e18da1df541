/* Stand-in for a small text-formatting helper that no registry serves: a song's title text (Y) and a length's text (X). */
package d.f.a.b;

public final class a {
    private a() {}

    /** The title as shown; with upperCase it is upper-cased, with trim its outer spaces go. */
    public static String Y(String title, boolean upperCase, boolean trim) {
        String text = title == null ? "" : title;
        if (trim) text = text.trim();
        return upperCase ? text.toUpperCase() : text;
    }

    /** A length in milliseconds as "m:ss", or "h:mm:ss" from an hour up. */
    public static String X(long millis) {
        long seconds = millis / 1000;
        return seconds >= 3600
                ? String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
