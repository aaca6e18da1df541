/*
 * Runs the main screen: a tab strip over a pager of searchable album, song and playlist fragments,
 * a search box, a banner ad container, and a chart request whose result goes to
 * ChartResponseCallback with this activity. onCreate wires everything in order: ads, then the
 * pager and its static fragment list, the tabs, and the back, search and clear controls. A search
 * action passes the typed text to each loaded fragment through applySearchQuery, hides the
 * keyboard and swaps the flow view for the tabs. The fields are public, and the activity is handed
 * to MainPagerAdapter, ChartResponseCallback and AdManager.
 */
package com.pelnotra.galaxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.music.ChartResponseCallback;
import app.music.MainPagerAdapter;
import app.ads.AdManager;
import app.fastscroll.SearchableAlbumFragment;
import app.fastscroll.SearchableArtistFragment;
import app.fastscroll.SearchablePlaylistFragment;
import app.fastscroll.SearchableSongFragment;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Stays null until something assigns it. handleLongClick expects it to be set, and onDestroy
     * releases it only when it is set.
     */
    public MediaPlayer mediaPlayer;
    /**
     * The four fragments are created with the activity, so the same instances fill the pager and
     * receive searches. artistFragment is searched but is not put in the pager list below.
     */
    public SearchableSongFragment songFragment = new SearchableSongFragment();
    public SearchableAlbumFragment albumFragment = new SearchableAlbumFragment();
    public SearchableArtistFragment artistFragment = new SearchableArtistFragment();
    public SearchablePlaylistFragment playlistFragment = new SearchablePlaylistFragment();
    public MainPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public LayoutInflater inflater;
    public FlowLayout flowLayout;
    public EditText searchEditText;
    public LinearLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById below, which all look up views in this layout.
        setContentView(R.layout.activity_main2);

        // Ads
        AdManager.loadInterstitial(this);
        // The container must be found before showBanner is given it.
        adContainer = findViewById(R.id.adContainer);
        // BANNER ADS
        AdManager.showBanner(this, adContainer);

        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());

        ViewPager viewPager = findViewById(R.id.view_pager);
        // A limit of four pages on each side is more than the three pages added, so none of them
        // is torn down when it scrolls off screen.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        // The order of adds sets the tab order: album, song, playlist.
        ArrayList fragments = new ArrayList<>();
        fragments.add(albumFragment);
        fragments.add(songFragment);
        fragments.add(playlistFragment);

        // Replace the adapter's pages with the new fragment list
        MainPagerAdapter.fragments.clear();
        MainPagerAdapter.fragments.addAll(fragments);
        // The adapter was attached before the static list was refilled, so it must be told to
        // rebuild its pages from the new contents.
        pagerAdapter.notifyDataSetChanged();

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("Tab change selected");
                // This runs on every call to onTabSelected, and each call asks AdManager to show an
                // interstitial.
                AdManager.showInterstitial();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        // Back onClick Listener
        ImageView btnBackSearch = findViewById(R.id.btn_back);
        btnBackSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });

        inflater = LayoutInflater.from(this);
        flowLayout = findViewById(R.id.flow);

        // Search EditText
        searchEditText = findViewById(R.id.et_search);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, which marks it handled. Every other
                // action returns false and falls through to default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Load Interstitial ad
                        AdManager.setupInterstitial(MainActivity.this);
                        // Reads the box at the moment the action fires, so the query is whatever
                        // was typed by then.
                        applySearchQuery(searchEditText.getText().toString());
                        // Hide the keyboard
                        hideKeyboard(searchEditText);
                        // Show tab layout
                        tabLayout.setVisibility(View.VISIBLE);
                        // Gone the search view
                        flowLayout.setVisibility(View.GONE);
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        // Clear search text
        findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text does not run a new search. The fragments keep their last
                // keyword and results.
                searchEditText.setText("");
            }
        });

        d.i.a.a.e.a request = new d.i.a.a.e.a("https://www.billboard.com/charts/hot-100", null, null, null, 0);
        d.i.a.a.e.c loader = new d.i.a.a.e.c(request);
        loader.a(new ChartResponseCallback(MainActivity.this));

    }
    @SuppressLint("WrongConstant")
    public void hideKeyboard(View v) {
        // Uses the view's window token, so the view must be attached. The flag 0 asks for no
        // special hide behaviour.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Steps the player back (forward false) or forward by ten seconds, within the track.
     */
    public static void handleLongClick(MainActivity activity, boolean forward) {
        MediaPlayer player = activity.mediaPlayer;
        // For example, at 5000 ms going back gives -5000, which is clamped to 0. At 175000 ms of a
        // 180000 ms track going forward gives 185000, which is clamped to 180000.
        int position = player.getCurrentPosition() + (forward ? 10000 : -10000);
        player.seekTo(Math.max(0, Math.min(position, player.getDuration())));
    }

    public void applySearchQuery(String query) {
        // TextUtils.isEmpty is true for null and for "", so neither one reaches any fragment.
        if (!TextUtils.isEmpty(query)) {
            // Only fragments whose loaded flag is set get the query. Each stores it as its keyword
            // before searching, and the check is made per fragment, so some may be searched while
            // others are skipped.
            if (songFragment.loaded) {
                songFragment.keyword = query;
                songFragment.search(query);
            }
            if (artistFragment.loaded) {
                artistFragment.keyword = query;
                artistFragment.search(query);
            }
            if (albumFragment.loaded) {
                albumFragment.keyword = query;
                albumFragment.search(query);
            }
            if (playlistFragment.loaded) {
                playlistFragment.keyword = query;
                playlistFragment.search(query);
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Every item is reported as handled without any action being taken.
        return true;
    }

    @Override
    public void onDestroy() {
        // Destroy Banner Ad
        AdManager.destroyBanner(this);
        // De-reference mediaplayer
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field after release lets the null check above skip it on any later
            // call.
            mediaPlayer = null;
        }
        super.onDestroy();

    }
}
