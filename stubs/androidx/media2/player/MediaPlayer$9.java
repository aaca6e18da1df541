/* Stand-in for one of androidx.media2 MediaPlayer's playlist tasks (see MediaPlayer here): it knows its player. */
package androidx.media2.player;

public class MediaPlayer$9 {
    public final MediaPlayer this$0;

    public MediaPlayer$9(MediaPlayer player) {
        this$0 = player;
    }
}
