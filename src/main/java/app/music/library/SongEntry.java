/*
 * Pairs a fixed name with a mutable song list that callers fill after construction, as the album
 * dialog does.
 */
package app.music.library;

import com.pelnotra.galaxy.models.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * An album: its name and its songs.
 */
public class SongEntry {
    public final String name;
    public final List<Music> songs = new ArrayList<>();

    public SongEntry(String name) {
        this.name = name;
    }
}
