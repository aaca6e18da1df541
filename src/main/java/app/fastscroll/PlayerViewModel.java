/*
 * Fragment that lists audio files from the shared Documents/SoundLoader folder and plays them.
 * onCreateView builds the views and wires the buttons. onResume reloads the songs from disk and
 * calls refresh, which orders them through PlaylistBuilder by playMode, can regroup them by album,
 * and fills dataSource and titles for the list adapter. The album dialog and the player controller
 * are created lazily through the static getters and work on this fragment's fields: entry narrows
 * the list to one album, queueSource is the play queue, and autoPlay is read when playback starts.
 * onDestroy releases the controller's MediaPlayer.
 */
package app.fastscroll;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.galaxy.R;
import com.pelnotra.galaxy.models.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.music.Preferences;
import app.music.SettingsActions;
import app.music.library.SongEntry;
import app.music.player.PlayerController;
import app.music.player.data.PlaylistBuilder;
import app.music.player.dialog.PlaybackDialog;
import ui.binding.ScrollableListBinding;
import unnamed.PlaybackClickListener;
import unnamed.RepeatModeClickListener;

/**
 * Home's music list: the songs saved in Documents/SoundLoader, shown in the play mode's order (or
 * one album of them, the entry), played through one player controller.
 */
public class PlayerViewModel extends Fragment {
    /**
     * The mode refresh uses until it is changed; PlaylistBuilder keeps the saved order for 1.
     */
    public static final int DEFAULT_MODE = 1;

    /** A setting of the list. */
    public static class Setting {
        /**
         * A boxed Boolean that refresh and hasLimitedModes unbox, so it must not be set to null.
         */
        public Boolean value;

        public Setting(Boolean value) {
            this.value = value;
        }
    }

    /**
     * Items the list adapter shows, rebuilt by every refresh; it is typed as Object, but refresh
     * only puts Music into it.
     */
    public final List<Object> dataSource = new ArrayList<>();
    /**
     * All songs read from disk by onResume; refresh falls back to this list when given null, and
     * the album dialog groups it.
     */
    public List<Music> songs = new ArrayList<>();
    /**
     * Titles in the same order as dataSource, replaced with a new list on each refresh.
     */
    public List<String> titles = new ArrayList<>();
    /**
     * The album being shown, or null for all songs; onResume and the checkbox refresh with its
     * songs when it is set.
     */
    public SongEntry entry;
    public final Setting sortByAlbum = new Setting(false);
    public final Setting autoPlay = new Setting(true);
    /**
     * Set by PlayerController.start to the album of the song that started.
     */
    public String currentAlbum;
    /**
     * The play queue shared with PlayerController and the song menu; its songs play before
     * auto-play moves on in the list.
     */
    public final List<Music> queueSource = new ArrayList<>();
    public int playMode = DEFAULT_MODE;
    /**
     * Read by updateLayout to show or hide the fast scroller.
     */
    public boolean isFastScrollable;
    public ScrollableListBinding mMusicContainerListBinding;
    public Button modeButton;
    public View loadingView;
    public PlayerController playerController;
    public PlaybackDialog playbackDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before anything calls Preferences.getInstance, which returns null until init.
        Preferences.init(requireContext());
        View root = inflater.inflate(R.layout.fragment_music_list, container, false);
        // The inflated root must be a LinearLayout for this cast to succeed.
        mMusicContainerListBinding = new ScrollableListBinding((LinearLayout) root, root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.fast_scroller), root.findViewById(R.id.fast_scroller_thumb), root.findViewById(R.id.toolbar));
        loadingView = root.findViewById(R.id.loading);
        modeButton = root.findViewById(R.id.btn_mode);
        modeButton.setOnClickListener(new RepeatModeClickListener(0, this));
        root.findViewById(R.id.btn_play).setOnClickListener(new RepeatModeClickListener(1, this));
        root.findViewById(R.id.btn_albums).setOnClickListener(new PlaybackClickListener(0, this));
        root.findViewById(R.id.btn_play_all).setOnClickListener(new PlaybackClickListener(1, this));
        ((CompoundButton) root.findViewById(R.id.cb_by_album)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                sortByAlbum.value = checked;
                // Rebuilds with the shown album's songs if there is one, else all songs, so
                // toggling keeps the current album.
                refresh(entry != null ? entry.songs : null, true);
            }
        });

        RecyclerView recyclerView = mMusicContainerListBinding.recyclerView;
        d.a.b.b.setup(recyclerView, new AdapterSetup(recyclerView, this));
        // The loading view is visible from the start, and only setLoading(false) hides it.
        setLoading(true);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new FastScrollerLayoutListener(recyclerView, this));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from disk on every resume so files added meanwhile appear; this reads each
        // file's metadata on the main thread.
        songs = loadSongs(this);
        refresh(entry != null ? entry.songs : null, true);
    }

    @Override
    public void onDestroy() {
        // The controller exists only after getPlayerController has been called once.
        if (playerController != null) {
            playerController.player.release();
        }
        super.onDestroy();
    }

    public boolean isShowingEntry() {
        return entry != null;
    }

    /** While the list is grouped by album, only modes 1 and 2 are offered. */
    public boolean hasLimitedModes() {
        return sortByAlbum.value;
    }

    /** Shows the given songs, or all saved songs when null, in the play mode's order (grouped by album if set). */
    public void refresh(List<Music> list, boolean notify) {
        // PlaylistBuilder returns a copy, so sorting shown never reorders songs or the entry's
        // list; with mode 4 a new shuffle happens on every refresh.
        List<Music> shown = PlaylistBuilder.build(playMode, list != null ? list : songs);
        if (sortByAlbum.value) {
            // List.sort is stable, so songs that compare equal keep the play mode's order among
            // themselves.
            shown.sort((first, second) -> d.g.a.m.n(first.album, second.album));
        }
        // dataSource is final, so it is emptied and refilled in place rather than replaced.
        dataSource.clear();
        dataSource.addAll(shown);
        titles = new ArrayList<>();
        for (Music music : shown) {
            titles.add(music.title);
        }
        // R.string.mode takes the mode number as its format argument.
        modeButton.setText(getString(R.string.mode, playMode));
        // With notify false only the data changes, and the RecyclerView is not told to redraw.
        if (notify) {
            mMusicContainerListBinding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Reads the audio files in Documents/SoundLoader, oldest first: title and artist from the name
     * "Title - Artist.ext", album and length from the file where it tells them.
     */
    public static List<Music> loadSongs(PlayerViewModel host) {
        // listFiles returns null when this folder is missing or unreadable, which gives an empty
        // list below.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "SoundLoader");
        // The match is case-sensitive, so "a.MP3" is skipped.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".mp3") || name.endsWith(".m4a") || name.endsWith(".flac"));
        List<Music> songs = new ArrayList<>();
        if (files == null) {
            return songs;
        }
        // Oldest modification time first; this is the saved order that play mode 1 keeps.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            Music music = new Music();
            // Strips the extension; the filter guarantees a dot, so lastIndexOf never returns -1
            // here.
            String name = file.getName().substring(0, file.getName().lastIndexOf('.'));
            // The last " - " splits title from artist: "A - B - C.mp3" gives title "A - B" and
            // artist "C", and + 3 skips the separator; with no separator the whole name is the
            // title and the artist is empty.
            int dash = name.lastIndexOf(" - ");
            music.title = dash < 0 ? name : name.substring(0, dash);
            music.artist = dash < 0 ? "" : name.substring(dash + 3);
            music.path = file.getPath();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // If reading metadata throws, the exception is logged and the song is still added,
                // with its album filled in below.
                retriever.setDataSource(music.path);
                music.album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (duration != null) {
                    music.duration = Long.parseLong(duration);
                }
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Songs without an album tag get MediaStore's unknown marker, so the album dialog puts
            // them under one name.
            if (music.album == null) {
                music.album = MediaStore.UNKNOWN_STRING;
            }
            music.durationText = SettingsActions.formatTime("mm:ss", music.duration);
            songs.add(music);
        }
        return songs;
    }

    /**
     * Creates the controller on first use and caches it on the fragment, so every play goes
     * through one MediaPlayer.
     */
    public static PlayerController getPlayerController(PlayerViewModel host) {
        if (host.playerController == null) {
            host.playerController = new PlayerController(host);
        }
        return host.playerController;
    }

    /**
     * The album dialog helper is created and cached in the same way.
     */
    public static PlaybackDialog getPlaybackDialog(PlayerViewModel host) {
        if (host.playbackDialog == null) {
            host.playbackDialog = new PlaybackDialog(host);
        }
        return host.playbackDialog;
    }

    /** Shows the fast scroller and its thumb only when the list is longer than the screen. */
    public void updateLayout() {
        // GONE rather than INVISIBLE, so a hidden scroller takes no layout space.
        int visibility = isFastScrollable ? View.VISIBLE : View.GONE;
        mMusicContainerListBinding.fastScroller.setVisibility(visibility);
        mMusicContainerListBinding.fastScrollerThumb.setVisibility(visibility);
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
