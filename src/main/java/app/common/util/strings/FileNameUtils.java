/*
 * Joins a base name and an extension by plain concatenation, so the extension must carry its own
 * dot.
 */
package app.common.util.strings;

public final class FileNameUtils {
    private FileNameUtils() {}

    /** Appends an extension to a file name: ("Song - Band", ".mp3") gives "Song - Band.mp3". */
    public static String concat(String name, String extension) {
        return name + extension;
    }
}
