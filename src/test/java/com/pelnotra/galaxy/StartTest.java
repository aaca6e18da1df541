/*
 * Builds Splashscreen under Robolectric and checks three things: it applies the remote config's ad
 * network, it asks for storage permission from accessButton, and it starts Home after a delay.
 * Tests either click accessButton or call onRequestPermissionsResult directly. They then advance
 * the main looper with idleFor to see whether Home has started yet. Denials are kept in
 * GENERIC_PREFERENCES as flags named after each permission.
 */
package com.pelnotra.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowInsets;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdManager;
import standin.StandInServer;

/** The start: Splashscreen, its config request and its access button. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void splashscreenAppliesTheRemoteConfigsAdNetwork() throws Exception {
        // AdManager.network is static and outlives each test; emptying it means the wait below
        // succeeds only once this activity's config has set it.
        AdManager.network = "";
        System.setProperty("standin.network", "irnSrc");
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // The AND is 0 only when the window no longer asks for the status bar to be visible, so
        // the splash hid it during setup.
        assertEquals(0, splash.getWindow().getInsetsController().getRequestedVisibleTypes() & WindowInsets.Type.statusBars());
        Await.until("the config", () -> AdManager.network.equals("irnSrc"));
    }

    @Test
    public void accessAsksForStoragePermissionAndOpensHomeThreeSecondsLater() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        splash.accessButton.performClick();

        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        shadowOf(splash).getNextStartedActivity(); // the system's permission prompt
        // The clock advances in two steps to bracket the delay: nothing has started at 2900 ms and
        // Home has by 3100 ms, so it fires in (2900, 3100] ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantingThePromptOpensHomeOnce() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        splash.accessButton.performClick();
        shadowOf(splash).getNextStartedActivity(); // the system's permission prompt
        // The grant arrives one second into the click's three-second delay. Idling four more
        // seconds reaches 5 s, past both the click's 3 s and the grant's 1 s + 3 s = 4 s, so a
        // duplicate Home would show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two GRANTED entries answer the permissions the click requested; code 1000 is the code
        // the activity acts on, as code 7 in a later test shows.
        splash.onRequestPermissionsResult(1000, shadowOf(splash).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull("a second Home", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void afterDenialWithDontAskAgainTheDialogSendsToSettingsOrCloses() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // An empty answer to code 1000 is taken as a permanent denial: both storage permissions
        // get a true flag.
        splash.onRequestPermissionsResult(1000, new String[0], new int[0]);
        SharedPreferences flags = splash.getSharedPreferences("GENERIC_PREFERENCES", 0);
        assertTrue(flags.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false));
        assertTrue(flags.getBoolean(Manifest.permission.READ_EXTERNAL_STORAGE, false));

        // With those flags set, the click shows a dialog and requests nothing, so no permission
        // request is ever recorded.
        splash.accessButton.performClick();
        assertNull("no second prompt", shadowOf(splash).getLastRequestedPermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks as handler messages, so the looper must run before
        // the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.pelnotra.galaxy", settings.getDataString());

        // A second click gives a fresh dialog, and its negative button closes the splash instead.
        splash.accessButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aGrantedResultOpensHomeWithItsToast() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Code 7 must be ignored: handled like 1000, its empty arrays would write the denial flags
        // that the last assertion rules out.
        splash.onRequestPermissionsResult(7, new String[0], new int[0]);
        splash.onRequestPermissionsResult(1000, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted successfully", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A grant writes no flag at all, not even false, hence contains rather than getBoolean.
        assertFalse(splash.getSharedPreferences("GENERIC_PREFERENCES", 0).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void withPermissionTheAccessButtonOnlyOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted on the application before the activity exists, so the click
        // finds it held and requests nothing.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        splash.accessButton.performClick();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }
}
