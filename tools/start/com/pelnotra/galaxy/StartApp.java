package com.pelnotra.galaxy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.music.Song;
import app.player.PlayerFragment;
import standin.StandInServer;

/**
 * Starts the app under Robolectric, its host here, with the stand-in server from stubs/: the
 * launcher activity, its access button, and the screens it leads to, printing what each shows.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server must be up before any screen exists, since starting it is what points the
        // JVM's proxy and trust store at it.
        System.out.println("stand-in server on 127.0.0.1:" + StandInServer.start());
        // Granted up front, so the screens find these storage permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        show(splash);
        splash.accessButton.performClick();
        System.out.println("(access button clicked)");
        idle(3000);
        // The intent that Splashscreen started is replayed here to build Home, so whatever it
        // carries reaches Home.
        ActivityController<Home> homeScreen = Robolectric.buildActivity(Home.class, shadowOf(splash).getNextStartedActivity()).setup();
        Home home = homeScreen.get();
        idle(1500);
        show(home);

        home.findViewById(R.id.btn_search).performClick();
        MainActivity search = (MainActivity) open(shadowOf(home).getNextStartedActivity());
        idle(1500);
        show(search);
        search.searchEditText.setText("nova");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        System.out.println("(searched \"nova\")");
        idle(1500);
        show(search);

        // This is the first result of the search, so the search must have returned at least one
        // song.
        Song song = search.songFragment.adapter.items.get(0);
        // Robolectric's MediaPlayer plays what it is told the length of.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://trackercdn.kugou.com/audio/" + song.hash + ".mp3"),
                new ShadowMediaPlayer.MediaInfo(song.durationMs, 0));
        search.songFragment.listView.performItemClick(null, 0, 0);
        System.out.println("(tapped " + song.title + ")");
        idle(1500);
        // The dialog is found by the tag "download"; if the tap showed no dialog under that tag,
        // player is null.
        PlayerFragment player = (PlayerFragment) search.getSupportFragmentManager().findFragmentByTag("download");
        System.out.println("== player dialog ==");
        print(player.getView(), "  ");
        player.downloadButton.performClick();
        System.out.println("(download clicked)");
        idle(1500);
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());

        player.dismiss();
        search.finish();
        // Pausing and resuming Home stands in for its return to the front, which Robolectric does
        // not do by itself when the search screen finishes.
        homeScreen.pause().resume();
        System.out.println("(back on Home)");
        idle(500);
        show(home);
    }

    /**
     * The intent must name its component, since the activity class is loaded from that name.
     */
    static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * This runs millis/100 steps, rounded up: idle(1500) is 15 steps, 1500 ms of looper time but
     * only about 300 ms of real sleep, which lets background threads finish and post their
     * results.
     */
    static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Prints every visible non-empty TextView, buttons and edit fields included, in tree order and
     * all at one indent. A hidden view hides its whole subtree, and a ViewPager is replaced by its
     * child at the current item's index.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewPager) {  // only the page on screen
            view = ((ViewPager) view).getChildAt(((ViewPager) view).getCurrentItem());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
