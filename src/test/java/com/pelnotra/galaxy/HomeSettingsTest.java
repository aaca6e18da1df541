/*
 * Robolectric tests for Home's version check and for the Settings screen. The version the server
 * reports is set through the standin.version_code system property before Home is built. Await
 * drains the main looper until the check's background result arrives. Started intents are read
 * back from the activity's shadow one at a time.
 */
package com.pelnotra.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import app.ads.PreferenceStore;
import standin.StandInServer;

/** Home, its version check, and the Settings screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {

    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void homeOpensSettingsAndShowsTheUpdateDialogForANewVersion() throws Exception {
        // System properties are shared by the whole process, so each test sets its own value
        // before Home is built.
        System.setProperty("standin.version_code", "7");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Await.until("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The update button is expected to open the app's own store page.
        update.findViewById(R.id.btn_update).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.pelnotra.galaxy",
                shadowOf(home).getNextStartedActivity().getDataString());

        // getNextStartedActivity removes each intent it returns, so the store intent is gone and
        // this reads the settings intent.
        home.findViewById(R.id.btn_settings).performClick();
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versionCodeZeroShowsNoDialog() throws Exception {
        System.setProperty("standin.version_code", "0");
        Robolectric.buildActivity(Home.class).setup();
        // No dialog is not an event anyone can wait for, so the test waits for a log line under
        // tag MATCH as the sign that the check finished.
        Await.until("the version check", () -> !ShadowLog.getLogsForTag("MATCH").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nightModeSwitchStoresTheChoiceAndReopensSettings() {
        // Earlier tests' activities stay registered with AppCompat, which would recreate them all.
        ((java.util.Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Turning the switch on stores the preference, starts Settings again and finishes this
        // instance.
        settings.nightModeSwitch.setChecked(true);
        assertTrue(new PreferenceStore(settings).preferences.getBoolean("NightMode", false));
        Intent reopened = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.class.getName(), reopened.getComponent().getClassName());
        assertTrue(settings.isFinishing());

        // Building from the captured intent acts out the relaunch. The new activity must apply
        // night mode by default and show the switch checked.
        Settings again = Robolectric.buildActivity(Settings.class, reopened).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(again.nightModeSwitch.isChecked());
        again.nightModeSwitch.setChecked(false);
        // The default of true means a missing key would fail here, so this proves a false value
        // was written.
        assertEquals(false, new PreferenceStore(settings).preferences.getBoolean("NightMode", true));
    }

    @Test
    public void settingsRowsStartTheirScreensAndIntents() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.appsLayout.performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Pelnotra", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.rateLayout.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
        settings.shareLayout.performClick();
        // Share wraps its intent in a chooser, so the shared text sits in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.pelnotra.galaxy", share.getStringExtra(Intent.EXTRA_TEXT));
        settings.helpLayout.performClick();
        // Help is expected to open a platform AlertDialog, not an AppCompat one.
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settings.feedbackLayout.performClick();
        assertEquals(Feedback.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.policyLayout.performClick();
        assertEquals(Policy.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.backButton.performClick();
        assertTrue(settings.isFinishing());
    }
}
