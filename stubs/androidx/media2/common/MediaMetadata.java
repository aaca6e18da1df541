/* Stand-in for androidx.media2's MediaMetadata (see SessionPlayer here): a playlist's metadata. */
package androidx.media2.common;

public final class MediaMetadata {
}
