/*
 * Robolectric tests for the music list fragment on Home, which lists files from
 * Documents/SoundLoader. open() writes empty files there, registers album and duration metadata
 * and player media info for each path, builds Home, and fetches the fragment by id. Playback is
 * simulated by advancing the main looper's clock, so the shadow player reaches a track's end and
 * the list moves on. Assertions read the fragment's public fields directly.
 */
package app.fastscroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.galaxy.Home;
import com.pelnotra.galaxy.R;
import com.pelnotra.galaxy.models.Music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.PreferenceStore;
import standin.StandInServer;

/** Home's music list over the songs saved in Documents/SoundLoader. */
@RunWith(RobolectricTestRunner.class)
public class MusicListTest {
    /**
     * The fragment under test, fetched from Home by view id; the assertions read its fields
     * directly.
     */
    private PlayerViewModel list;
    private Home home;

    @Before
    public void server() throws Exception {
        StandInServer.start();  // Home's version check goes to it
    }

    /** Saves "Title - Artist.mp3" files, oldest first, each {title, artist, album, seconds}. */
    private void open(String[]... songs) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "SoundLoader");
        folder.mkdirs();
        for (int i = 0; i < songs.length; i++) {
            File file = new File(folder, songs[i][0] + " - " + songs[i][1] + ".mp3");
            file.createNewFile();
            // Increasing timestamps fix the age order: song i gets (i + 1) million ms, so the
            // first argument is the oldest. The row positions asserted below depend on this order.
            file.setLastModified(1_000_000L * (i + 1));
            // Seconds to milliseconds, e.g. "215" gives 215000. The retriever and the player
            // shadow get the same value, so the shown length and the played length agree.
            int millis = Integer.parseInt(songs[i][3]) * 1000;
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_ALBUM, songs[i][2]);
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
            // ShadowMediaPlayer needs media info registered for a data source before the player
            // can use it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        }
        home = Robolectric.buildActivity(Home.class).setup().get();
        list = (PlayerViewModel) home.getSupportFragmentManager().findFragmentById(R.id.music_list);
        // Lets the loading work the fragment posted on creation finish before any assertion.
        idle();
    }

    private static void idle() {
        // Runs every task that is due now without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView recycler() {
        return list.mMusicContainerListBinding.recyclerView;
    }

    private View row(int position) {
        // A RecyclerView binds only rows near the screen, so it scrolls first and idles; otherwise
        // findViewHolderForAdapterPosition would return null.
        recycler().scrollToPosition(position);
        idle();
        return recycler().findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> shownTitles() {
        List<String> titles = new ArrayList<>();
        // dataSource holds plain objects; the cast expects every shown row to be a Music.
        for (Object music : list.dataSource) titles.add(((Music) music).title);
        return titles;
    }

    /** The title of the song the list's player has. */
    private String playing() {
        for (Music music : list.songs) {
            // Compares DataSource objects because the shadow keeps the source it was given. The
            // method returns null when none of the songs is loaded.
            if (DataSource.toDataSource(music.path).equals(shadowOf(list.playerController.player).getDataSource())) return music.title;
        }
        return null;
    }

    /**
     * Written in this order, Delta is the oldest and Bravo the newest. Two albums and the shared
     * artist Nova Band let the tests check grouping.
     */
    private static final String[][] FOUR = {
            {"Delta", "Nova Band", "Orbit", "215"}, {"Alpha", "Ada Sky", "Deep Field", "61"},
            {"Charlie", "Nova Band", "Orbit", "187"}, {"Bravo", "Mars Choir", "Deep Field", "245"}};

    @Test
    public void homeListsSavedSongsWithFastScrollingWhenTheyDoNotFit() throws Exception {
        String[][] songs = new String[14][];
        // Fourteen 200-second songs titled by letter, A to N followed by "song"; index 0 is then
        // swapped for Bravo, giving first letters B, B, C … N.
        for (int i = 0; i < songs.length; i++) songs[i] = new String[]{(char) ('A' + i) + "song", "Band", "Album", "200"};
        songs[0] = FOUR[3];
        open(songs);
        assertEquals(14, recycler().getAdapter().getItemCount());
        View first = row(0);
        assertEquals("Bravo", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // Bravo's 245 s shown as 04:05. After DisplayMode is set to "1", the minutes lose their
        // leading zero: 4:05.
        assertEquals("04:05", ((TextView) first.findViewById(R.id.info)).getText().toString());
        assertEquals("Mars Choir – Deep Field", ((TextView) first.findViewById(R.id.details)).getText().toString());
        // commit() writes synchronously, so the refresh that follows reads the new mode.
        new PreferenceStore(home).preferences.edit().putString("DisplayMode", "1").commit();
        list.refresh(null, true);
        assertEquals("4:05", ((TextView) row(0).findViewById(R.id.info)).getText().toString());

        // Fourteen rows do not fit on the screen, so both the letter column and the thumb are
        // expected to show.
        assertEquals(View.VISIBLE, list.mMusicContainerListBinding.fastScroller.getVisibility());
        assertEquals(View.VISIBLE, list.mMusicContainerListBinding.fastScrollerThumb.getVisibility());
        // Back to the top, so the jump below starts from position 0.
        row(0);
        // There is one letter per distinct first letter: B, C, D, E, F, G, H, I, J, K, so index 9
        // is K. Ksong sits at position 10 because B has two rows.
        TextView letterK = (TextView) list.mMusicContainerListBinding.fastScroller.getChildAt(9);
        assertEquals("K", letterK.getText().toString());
        letterK.performClick();
        idle();
        assertEquals(10, ((LinearLayoutManager) recycler().getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("K", list.mMusicContainerListBinding.fastScrollerThumb.getText().toString());
    }

    @Test
    public void anEmptyFolderShowsAnEmptyListAndOnlyAudioFilesAreListed() throws Exception {
        // With no songs, open() still creates the folder, so the empty case is an existing but
        // empty directory.
        open();
        assertEquals(0, recycler().getAdapter().getItemCount());
        assertEquals(View.GONE, list.mMusicContainerListBinding.fastScroller.getVisibility());
        assertEquals(View.GONE, list.loadingView.getVisibility());
        home.findViewById(R.id.btn_play).performClick();  // no album shown: nothing to play
        // The player's song list stays null, not empty, when play has nothing to start.
        assertEquals(null, list.playerController.songs);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "SoundLoader");
        // A text file next to an audio file: only the audio file is listed. A name with no " - "
        // becomes the whole title, with an empty artist and "<unknown>" as the album.
        new File(folder, "notes.txt").createNewFile();
        new File(folder, "Intro.m4a").createNewFile();
        // No idle follows, so the rescan triggered by onResume must finish synchronously before
        // the assertions.
        list.onResume();
        assertEquals(1, list.songs.size());
        assertEquals("Intro", list.songs.get(0).title);
        assertEquals("", list.songs.get(0).artist);
        assertEquals("<unknown>", list.songs.get(0).album);
    }

    @Test
    public void aTappedSongPlaysAndTheNextFollowsWhenItEnds() throws Exception {
        open(FOUR);
        // Rows follow the write order here: row 1 is Alpha, and Charlie comes after it.
        row(1).performClick();
        assertTrue(list.playerController.player.isPlaying());
        assertEquals("Alpha", playing());
        assertEquals("Deep Field", list.currentAlbum);
        // Alpha lasts 61 s, so the extra second lets its completion fire and the next row,
        // Charlie, start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("Charlie", playing());

        // With autoPlay off, Charlie's 187 s end within 190 s. Charlie stays the loaded source,
        // nothing follows, and playback stops.
        list.autoPlay.value = false;
        row(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(190));
        assertEquals("Charlie", playing());
        assertTrue(!list.playerController.player.isPlaying());
    }

    @Test
    public void theSongMenuQueuesAndPlays() throws Exception {
        open(FOUR);
        // Row 0 is Delta. Menu item 1, "Play next", puts it at the head of the queue.
        row(0).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Play next", menu.getMenu().getItem(1).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        assertEquals("Delta", list.queueSource.get(0).title);

        row(2).performLongClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 on row 2 starts Charlie at once.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals("Charlie", playing());
        // Charlie lasts 187 s, so after 188 s the queued Delta plays instead of the next row, and
        // the queue is emptied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(188));
        assertEquals("Delta", playing());
        assertEquals(0, list.queueSource.size());
    }

    @Test
    public void theModeButtonReordersTheListAndPlayPlaysTheEntryInThatOrder() throws Exception {
        open(FOUR);
        View mode = list.modeButton;
        // The first click sorts by title ascending and the second by title descending. The fourth
        // click is expected to give back the write order Delta, Alpha, Charlie, Bravo.
        mode.performClick();
        assertEquals(List.of("Alpha", "Bravo", "Charlie", "Delta"), shownTitles());
        assertEquals("Mode 2", list.modeButton.getText().toString());
        mode.performClick();
        assertEquals(List.of("Delta", "Charlie", "Bravo", "Alpha"), shownTitles());
        mode.performClick();
        assertEquals(4, list.playMode);
        mode.performClick();
        assertEquals(List.of("Delta", "Alpha", "Charlie", "Bravo"), shownTitles());

        // Grouping by album gives Deep Field (Alpha, Bravo) and then Orbit (Delta, Charlie), each
        // in write order.
        home.findViewById(R.id.cb_by_album).performClick();
        assertEquals(List.of("Alpha", "Bravo", "Delta", "Charlie"), shownTitles());
        mode.performClick();
        mode.performClick();
        assertEquals(1, list.playMode);

        // An Orbit entry holding dataSource positions 2 and 3, which are Delta and Charlie in the
        // grouped order. After one more mode click, play is expected to start Charlie, so play
        // follows the entry in the current order.
        list.entry = new app.music.library.SongEntry("Orbit");
        list.entry.songs.addAll(List.of((Music) list.dataSource.get(2), (Music) list.dataSource.get(3)));
        mode.performClick();
        home.findViewById(R.id.btn_play).performClick();
        assertEquals("Charlie", playing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // measures the labels' text
    @Config(qualifiers = "w320dp-h470dp")
    public void theByAlbumCheckboxShowsWholeOnANarrowPhone() throws Exception {
        open(FOUR);
        View byAlbum = home.findViewById(R.id.cb_by_album);
        // Asks any enclosing scroller to bring the whole checkbox on screen before its position is
        // read.
        byAlbum.requestRectangleOnScreen(new Rect(0, 0, byAlbum.getWidth(), byAlbum.getHeight()), true);
        idle();
        int[] at = new int[2];
        byAlbum.getLocationOnScreen(at);
        // The checkbox must be wider than 60 px and lie between 0 and 320 on screen, so its label
        // is neither squeezed nor cut off.
        assertTrue(byAlbum.getWidth() > 60 && at[0] >= 0 && at[0] + byAlbum.getWidth() <= 320);
    }

    @Test
    public void albumsDialogShowsOneAlbumAndPlayAllPlaysEverySong() throws Exception {
        open(FOUR);
        home.findViewById(R.id.btn_albums).performClick();
        ShadowAlertDialog albums = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Album names are listed in alphabetical order, so item 1 is Orbit.
        assertEquals("Deep Field", albums.getItems()[0].toString());
        assertEquals("Orbit", albums.getItems()[1].toString());
        albums.clickOnItem(1);
        idle();
        assertTrue(list.isShowingEntry());
        // The Orbit entry shows its songs in write order: Delta, then Charlie.
        assertEquals(List.of("Delta", "Charlie"), shownTitles());

        home.findViewById(R.id.btn_play_all).performClick();
        // Play all starts from Delta and goes through every song in the full list. After Delta's
        // 215 s, plus one second, the next song is Alpha, not Orbit's Charlie.
        assertEquals("Delta", playing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(216));
        assertEquals("Alpha", playing());
    }
}
