/*
 * Stand-in for the IronSource ad SDK (not served; the served mediation SDK lacks
 * setInterstitialListener and InterstitialListener). It shows no ads: a load reports ready through
 * the listener set at that moment, a show of a loaded ad reports opened, shown and closed, and a
 * show with nothing loaded reports a show failure. Banners are empty views.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private static InterstitialListener interstitialListener;
    private static boolean interstitialLoaded;

    private IronSource() {}

    /**
     * The SDK starts up with the app key here; this stub ignores every argument.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {}

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        interstitialLoaded = true;
        if (interstitialListener != null) interstitialListener.onInterstitialAdReady();
    }

    /**
     * Always false here; the SDK answers from each placement's configured caps.
     */
    public static boolean isInterstitialPlacementCapped(String placementName) {
        return false;
    }

    public static void showInterstitial(String placementName) {
        InterstitialListener listener = interstitialListener;
        if (!interstitialLoaded) {
            if (listener != null) listener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        interstitialLoaded = false;
        if (listener != null) {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {}

    public static void destroyBanner(IronSourceBannerLayout banner) {}
}
