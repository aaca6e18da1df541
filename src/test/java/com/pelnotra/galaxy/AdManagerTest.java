/*
 * Robolectric tests that drive the static AdManager on each network in turn. The test assigns
 * AdManager.network before building Home. It then checks banner display and teardown on a
 * container made here, and calls interstitial load, show and setup, and the listeners' failure
 * callbacks, directly. Because AdManager keeps its state in static fields, each step is checked
 * through bannerAdView and interstitialAd right after it runs.
 */
package com.pelnotra.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdManager;
import app.ads.CloseReloadListener;
import app.ads.MaxInterstitialListener;
import app.ads.ReadyInterstitialListener;
import standin.StandInServer;

/** AdManager on both networks, and the reloads its listeners start. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Before
    public void server() throws Exception {
        StandInServer.start();  // Home's version check goes to it
    }

    /**
     * Uses the id the app's layouts use and adds one child; after showBanner, the banner is
     * expected at index 0.
     */
    private LinearLayout adContainer(Activity activity) {
        LinearLayout container = new LinearLayout(activity);
        container.setId(R.id.adContainer);
        container.addView(new LinearLayout(activity));
        return container;
    }

    @Test
    public void ironSourceBannerAndInterstitialsRunWithoutAReloadLoop() {
        // Set before the activity is built, so Home's own ad calls use the same network.
        AdManager.network = "irnSrc";
        Activity activity = Robolectric.buildActivity(Home.class).setup().get();
        LinearLayout container = adContainer(activity);
        AdManager.showBanner(activity, container);
        assertTrue(container.getChildAt(0) instanceof IronSourceBannerLayout);
        // The banner is expected to stretch across the container's full width.
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, container.getChildAt(0).getLayoutParams().width);
        AdManager.destroyBanner(activity);

        AdManager.setupInterstitial(activity);   // shown as soon as it is ready
        AdManager.showInterstitial();            // nothing loaded: the show failure reloads
        AdManager.loadInterstitial(activity);
        AdManager.showInterstitial();            // closed: CloseReloadListener reloads
        // These two listener calls have no asserts; the test passes as long as the failure
        // callbacks return instead of throwing or looping.
        new ReadyInterstitialListener(activity).onInterstitialAdLoadFailed(new IronSourceError(1, "no fill"));
        new CloseReloadListener(activity).onInterstitialAdShowFailed(new IronSourceError(2, "no fill"));
    }

    @Test
    public void maxBannerAndInterstitialsAreCreatedAndReloaded() {
        AdManager.network = "max";
        Activity activity = Robolectric.buildActivity(Home.class).setup().get();
        LinearLayout container = adContainer(activity);
        AdManager.showBanner(activity, container);
        assertSame(AdManager.bannerAdView, container.getChildAt(0));
        assertTrue(container.getChildAt(0) instanceof MaxAdView);
        AdManager.destroyBanner(activity);

        AdManager.loadInterstitial(activity);
        // Kept so that object identity can be compared after later calls.
        MaxInterstitialAd loaded = AdManager.interstitialAd;
        AdManager.showInterstitial();  // not ready: only logged
        AdManager.setupInterstitial(activity);
        MaxInterstitialAd setUp = AdManager.interstitialAd;
        // setupInterstitial makes a new ad object rather than reusing the one loadInterstitial
        // made.
        assertTrue(setUp != loaded);
        new MaxInterstitialListener(activity).onAdLoadFailed("unit", null);
        // A load failure is expected to make a new ad for the retry.
        assertTrue(AdManager.interstitialAd != setUp);
        MaxInterstitialAd retried = AdManager.interstitialAd;
        new MaxInterstitialListener(activity).onAdDisplayFailed(null, null);
        assertNotNull(AdManager.interstitialAd);
        // A display failure also replaces the ad, so it is non-null and different from the retried
        // one.
        assertTrue(AdManager.interstitialAd != retried);
    }
}
