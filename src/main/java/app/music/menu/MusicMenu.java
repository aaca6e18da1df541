/*
 * Builds a popup with three items whose ids 0, 1 and 2 choose the action, then shows it anchored
 * on the given view.
 */
package app.music.menu;

import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.pelnotra.galaxy.R;
import com.pelnotra.galaxy.models.Music;

import java.util.List;

import app.music.player.PlayerController;

/**
 * A song's menu on the music list: play it now, play it next, or add it to the queue.
 */
public final class MusicMenu {
    private MusicMenu() {}

    public static void show(FragmentActivity activity, View view, final Music music, final List<Music> queue, final PlayerController controller) {
        PopupMenu menu = new PopupMenu(activity, view);
        menu.getMenu().add(0, 0, 0, R.string.play_now);
        menu.getMenu().add(0, 1, 1, R.string.play_next);
        menu.getMenu().add(0, 2, 2, R.string.add_to_queue);
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 0) {
                // Plays the song from the host's full song list, so auto-play goes on through all
                // saved songs rather than the visible order.
                controller.play(music, controller.host.songs, queue);
            } else if (item.getItemId() == 1) {
                // Play next puts the song at the head of the queue, which onCompletion takes from
                // first.
                queue.add(0, music);
            } else {
                // Any other id appends, so the song plays after the ones already queued.
                queue.add(music);
            }
            return true;
        });
        menu.show();
    }
}
