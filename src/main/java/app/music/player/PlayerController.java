/*
 * Drives one MediaPlayer. play records the source list, the queue and the auto-play flag, and
 * start resets and prepares the player synchronously before starting it. When a song ends,
 * onCompletion plays the queue's head first, and only with an empty queue moves to the next song
 * of the recorded list.
 */
package app.music.player;

import android.media.MediaPlayer;

import com.pelnotra.galaxy.models.Music;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.fastscroll.PlayerViewModel;
import kotlin.Pair;

/**
 * Plays the music list's songs with one MediaPlayer: a song, then the queue, then, with auto-play,
 * the song after it in the list it was played from.
 */
public class PlayerController implements MediaPlayer.OnCompletionListener {
    public final PlayerViewModel host;
    public final MediaPlayer player = new MediaPlayer();
    /** The list the last song was played from, and that song's place in it. */
    public List<Music> songs;
    /**
     * -1 when the song is not in the list; auto-play then starts from index 0.
     */
    public int position;
    public List<Music> queue;
    public boolean autoPlay;

    public PlayerController(PlayerViewModel host) {
        this.host = host;
        player.setOnCompletionListener(this);
    }

    public void play(Music music, List<Music> songs, List<Music> queue) {
        this.songs = songs;
        this.queue = queue;
        // Auto-play is read here, so a later change to the setting takes effect only from the next
        // play.
        autoPlay = host.autoPlay.value;
        position = songs == null ? -1 : songs.indexOf(music);
        start(music);
    }

    /**
     * Plays a built list from start's song (at once when start's flag is true). Unless keepQueue,
     * the queue is emptied first; with shuffle the list is shuffled. A null list plays nothing.
     */
    public void play(List<Music> list, Pair<Boolean, Music> start, boolean keepQueue, Boolean autoPlay, boolean shuffle, List<Music> queue) {
        if (list == null) {
            return;
        }
        if (shuffle) {
            // Shuffles the caller's list in place, not a copy.
            Collections.shuffle(list);
        }
        if (!keepQueue) {
            queue.clear();
        }
        songs = list;
        this.queue = queue;
        this.autoPlay = autoPlay;
        // If start's song is not in the list, position is -1 and auto-play begins at the list's
        // first song.
        position = list.indexOf(start.getSecond());
        // With the flag false, only the state is set and whatever is playing keeps playing.
        if (start.getFirst()) {
            start(start.getSecond());
        }
    }

    public void start(Music music) {
        try {
            // reset lets the same player take a new source whatever state it is in; prepare blocks
            // the calling thread until the file is ready.
            player.reset();
            player.setDataSource(music.path);
            player.prepare();
            player.start();
            // currentAlbum changes only after the song has started without an exception.
            host.currentAlbum = music.album;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (queue != null && !queue.isEmpty()) {
            // Queued songs are removed as they play and leave position unchanged, so the list
            // carries on where it left off.
            start(queue.remove(0));
        } else if (autoPlay && songs != null && position + 1 < songs.size()) {
            position++;
            start(songs.get(position));
        }
    }
}
