/*
 * Works on the host fragment's fields. open groups host.songs into SongEntry albums and sets
 * host.entry when one is picked. playSongs builds an ordered list and hands it to the host's
 * shared PlayerController with the host's queue and auto-play setting.
 */
package app.music.player.dialog;

import android.app.AlertDialog;

import com.pelnotra.galaxy.R;
import com.pelnotra.galaxy.models.Music;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.fastscroll.PlayerViewModel;
import app.music.library.SongEntry;
import app.music.player.data.PlaylistBuilder;
import kotlin.Pair;
import unnamed.SongComparator;

/**
 * The music list's albums dialog, and the playing of a whole list.
 */
public class PlaybackDialog {
    public final PlayerViewModel host;

    public PlaybackDialog(PlayerViewModel host) {
        this.host = host;
    }

    /** Lists the albums of the saved songs by name; the picked one is shown as the list's entry. */
    public void open() {
        // The LinkedHashMap keeps one entry per album name, and the songs inside each stay in
        // saved order.
        Map<String, SongEntry> byName = new LinkedHashMap<>();
        for (Music music : host.songs) {
            if (!byName.containsKey(music.album)) {
                byName.put(music.album, new SongEntry(music.album));
            }
            byName.get(music.album).songs.add(music);
        }
        final List<SongEntry> albums = new ArrayList<>(byName.values());
        // The albums are ordered by SongComparator with 1 before their names are listed.
        albums.sort(new SongComparator<>(1));
        String[] names = new String[albums.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = albums.get(i).name;
        }
        new AlertDialog.Builder(host.requireActivity())
                .setTitle(R.string.albums)
                .setItems(names, (dialog, which) -> {
                    host.entry = albums.get(which);
                    host.refresh(host.entry.songs, true);
                })
                .setNegativeButton(R.string.all_songs, (dialog, which) -> {
                    host.entry = null;
                    host.refresh(null, true);
                })
                .show();
    }

    /**
     * Plays songs (or, when null, the entry's songs) in the given play mode's order, from first or
     * else from the first of them.
     */
    public void playSongs(Music first, SongEntry entry, List<Music> songs, boolean keepQueue, String mode) {
        // mode must be a decimal number or parseInt throws NumberFormatException; when songs is
        // null, entry must not be null.
        List<Music> list = PlaylistBuilder.build(Integer.parseInt(mode), songs != null ? songs : entry.songs);
        // An empty list returns here, before play could be asked to start list.get(0).
        if (list.isEmpty()) {
            return;
        }
        // TRUE starts playback at once; shuffle is false because build has already shuffled for
        // mode 4.
        PlayerViewModel.getPlayerController(host).play(list, new Pair<>(Boolean.TRUE, first != null ? first : list.get(0)),
                keepQueue, host.autoPlay.value, false, host.queueSource);
    }
}
