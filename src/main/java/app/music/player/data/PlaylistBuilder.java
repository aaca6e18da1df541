/*
 * Returns a new list, never the caller's, so sorting and shuffling leave the input untouched; null
 * input gives null.
 */
package app.music.player.data;

import com.pelnotra.galaxy.models.Music;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SongComparator;

/**
 * Orders songs by play mode: 2 by title A–Z, 3 by title Z–A, 4 shuffled, any other as saved.
 */
public final class PlaylistBuilder {
    private PlaylistBuilder() {}

    public static List<Music> build(int mode, List<Music> songs) {
        if (songs == null) {
            return null;
        }
        List<Music> list = new ArrayList<>(songs);
        if (mode == 2) {
            // Mode 3 below sorts with the reverse of this same comparator.
            list.sort(new SongComparator<>(0));
        } else if (mode == 3) {
            list.sort(Collections.reverseOrder(new SongComparator<>(0)));
        } else if (mode == 4) {
            Collections.shuffle(list);
        }
        return list;
    }
}
