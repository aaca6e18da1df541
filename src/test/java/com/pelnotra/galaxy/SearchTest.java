/*
 * Robolectric tests for MainActivity, the search screen, opened the way a user reaches it. Each
 * test starts the server, picks the "max" ad network, builds Home, taps search, and builds
 * MainActivity from the intent Home started. Searches go through the edit text's search action.
 * Results, downloads and player state come back from background work, so checks wait with Await.
 * The player tests register media info for a track's URL so that the shadow player can prepare it.
 */
package com.pelnotra.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import app.ads.AdManager;
import app.fastscroll.SearchableSongFragment;
import app.music.Song;
import app.player.PlayerFragment;
import standin.StandInServer;

/** The search screen, reached from Home: tabs, chart tags, search, the player dialog and downloads. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MainActivity activity;

    @Before
    public void openSearch() throws Exception {
        StandInServer.start();
        // Set before Home is built, so the banner later found in adContainer is the one kept in
        // AdManager.bannerAdView.
        AdManager.network = "max";
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.btn_search).performClick();
        // Building from Home's started intent keeps any extras Home put in it.
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private void search(String keyword) {
        activity.searchEditText.setText(keyword);
        // Calls the edit text's editor-action listener as if the keyboard's search key were
        // pressed.
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void screenHasThreeEngineTabsABannerAndClearAndBackButtons() {
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("Engine 3", activity.tabLayout.getTabAt(2).getText().toString());
        assertEquals(3, activity.pagerAdapter.getCount());
        assertTrue(activity.pagerAdapter.getItem(0) == activity.albumFragment);
        assertTrue(activity.adContainer.getChildAt(0) == AdManager.bannerAdView);

        activity.tabLayout.getTabAt(1).select();
        // Switching tabs asks for an interstitial; with none loaded, the request only logs under
        // Error, and that log is what is checked here.
        assertFalse(ShadowLog.getLogsForTag("Error").isEmpty());  // the interstitial was asked for

        activity.searchEditText.setText("star");
        activity.findViewById(R.id.iv_clear).performClick();
        assertEquals("", activity.searchEditText.getText().toString());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chartTitlesBecomeTagsThatSearch() throws Exception {
        Await.until("the chart tags", () -> activity.flowLayout.getChildCount() == 10);
        TextView tag = (TextView) activity.flowLayout.getChildAt(1);
        assertEquals("Red Planet", tag.getText().toString());
        // Ten tags cannot fit on one line, so the flow layout must break at least once, putting
        // the last tag below the second.
        assertTrue("tags wrap to a second row", activity.flowLayout.getChildAt(9).getTop() > tag.getTop());
        tag.performClick();
        assertEquals("Red Planet", activity.songFragment.keyword);
        Await.until("the results", () -> activity.songFragment.adapter.getCount() == 1);
    }

    @Test
    public void searchListsMatchesThenRefreshesAndLoadsTheNextPage() throws Exception {
        SearchableSongFragment page = activity.songFragment;
        // An empty keyword neither starts a refresh nor sets the keyword.
        search("");
        assertFalse(page.refreshLayout.isRefreshing());
        assertEquals(null, page.keyword);
        search("nova");
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
        // Once a search runs, the tabs show and the chart tags hide.
        assertEquals(View.GONE, activity.flowLayout.getVisibility());
        Await.until("the results", () -> page.adapter.getCount() == 2 && !page.refreshLayout.isRefreshing());
        // A null convertView makes the adapter build a fresh row.
        View row = page.adapter.getView(1, null, page.listView);
        assertEquals("Comet Tail", text(row, R.id.tv_songname));
        assertEquals("Nova Band", text(row, R.id.tv_artist));
        // Comet Tail's 242 s, shown as mm:ss.
        assertEquals("04:02", text(row, R.id.tv_time));
        // A keyword with spaces and an ampersand must still yield exactly the one matching title.
        search("star & stripe");
        Await.until("the one match", () -> page.adapter.getCount() == 1 && !page.refreshLayout.isRefreshing());
        assertEquals("Star & Stripe", page.adapter.items.get(0).title);

        search("moon");
        Await.until("the first page", () -> page.adapter.getCount() == 100 && !page.refreshLayout.isRefreshing());
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read by reflection. Calling it reloads page one, and the count stays 100.
        SwipeRefreshLayout.OnRefreshListener refresh = org.robolectric.util.ReflectionHelpers.getField(page.refreshLayout, "mListener");
        refresh.onRefresh();
        assertTrue(page.refreshLayout.isRefreshing());
        Await.until("the refresh", () -> !page.refreshLayout.isRefreshing());
        assertEquals(100, page.adapter.getCount());

        // Selecting the last of the 100 rows brings it into view, which must load the next page; a
        // total of 120 means the second page added 20.
        page.listView.setSelection(99);
        Await.until("the next page", () -> page.adapter.getCount() == 120);
        assertEquals("Moonlight No. 120", page.adapter.items.get(119).title);
    }

    private PlayerFragment openPlayer(String keyword) throws Exception {
        search(keyword);
        SearchableSongFragment page = activity.songFragment;
        Await.until("the results", () -> page.adapter.getCount() > 0);
        Song song = page.adapter.items.get(0);
        String url = "http://trackercdn.kugou.com/audio/" + song.hash + ".mp3";
        // The shadow player gets the song's own length, so the duration and seek bar checks match
        // the search result.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(song.durationMs, 0));
        // A null view and id 0 are enough to fire the list's item-click listener for position 0.
        page.listView.performItemClick(null, 0, 0);
        Await.until("the player", () -> activity.getSupportFragmentManager().findFragmentByTag("download") != null);
        PlayerFragment player = (PlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("download");
        // The controls are expected to show only after the track has been prepared.
        Await.until("the prepared track", () -> player.playerControls.getVisibility() == View.VISIBLE);
        return player;
    }

    @Test
    public void aTappedSongPlaysInThePlayerDialog() throws Exception {
        PlayerFragment player = openPlayer("starlight");
        assertEquals(View.GONE, player.loadingView.getVisibility());
        // 215000 ms shows as 03:35, and the seek bar's range is in milliseconds.
        assertEquals("03:35", player.durationText.getText().toString());
        assertEquals(215000, player.seekBar.getMax());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(player.mediaPlayer == activity.mediaPlayer);

        player.playPauseImage.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.mipmap.play_icon, shadowOf(player.playPauseImage.getDrawable()).getCreatedFromResId());
        player.playPauseImage.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());

        // A seek bar's default key step is max / 20, which is 215000 / 20 = 10750, so one right
        // press moves at least that far.
        player.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        int dragged = activity.mediaPlayer.getCurrentPosition();
        assertTrue(dragged >= 10750);
        // A long press on the duration is expected to skip forward at least 10 s. Two long presses
        // on the current time must together go back further than that skip.
        player.durationText.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mediaPlayer.getCurrentPosition() >= dragged + 10000);
        player.currentTimeText.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        player.currentTimeText.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mediaPlayer.getCurrentPosition() < dragged);
    }

    @Test
    public void aFailedLookupSaysThereIsNoMusic() throws Exception {
        search("gravity");
        SearchableSongFragment page = activity.songFragment;
        Await.until("the results", () -> page.adapter.getCount() == 1);
        // Replacing the hash makes the track lookup fail, and the toast reports the failure.
        page.adapter.items.get(0).hash = "0000";
        page.listView.performItemClick(null, 0, 0);
        Await.until("the failure", () -> "There is no music".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadWritesTitleDashArtistToSoundLoader() throws Exception {
        // The download needs write permission, granted here on the shadow application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayerFragment player = openPlayer("comet");
        player.downloadButton.performClick();
        // While the download runs, the button is hidden and the progress bar takes its place.
        assertEquals(View.GONE, player.downloadButton.getVisibility());
        assertEquals(View.VISIBLE, player.downloadProgress.getVisibility());
        // Saved as "Title - Artist.mp3" in the same folder that MusicListTest's list reads.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "SoundLoader/Comet Tail - Nova Band.mp3");
        Await.until("the saved file", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Saved to " + file, ShadowToast.getTextOfLatestToast());
        assertEquals(100, player.downloadProgress.getProgress());
        // 44 + 242000 = 242044 bytes; a file cut short would be smaller.
        assertEquals(44 + 242000, file.length());

        // With the altered URL the request fails, and the button comes back for a retry.
        player.track.url += ".missing";
        player.downloadButton.performClick();
        Await.until("the failure", () -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, player.downloadButton.getVisibility());
    }
}
