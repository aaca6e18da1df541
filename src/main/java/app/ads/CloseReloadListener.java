/*
 * Keeps an IronSource interstitial loading without ever showing one itself. After a failed load, a
 * failed show or a close, it calls AdManager.loadIronSourceInterstitial. That call registers a
 * fresh instance of this listener and starts another load. Displaying the ad is left to
 * AdManager.showInterstitial.
 */
package app.ads;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class CloseReloadListener
        implements InterstitialListener
{
    public final Activity activity;

    public CloseReloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialAdReady() {}

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        // Retries at once by starting a new load, with a new listener of this kind.
        AdManager.loadIronSourceInterstitial(this.activity);
        System.out.println("Intersitial Failed to Load");
    }

    @Override
    public void onInterstitialAdClicked() {}

    @Override
    public void onInterstitialAdOpened() {}

    @Override
    public void onInterstitialAdClosed()
    {
        // Closing an ad queues the next one, so a later showInterstitial has an ad to display.
        AdManager.loadIronSourceInterstitial(activity);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {}

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        AdManager.loadIronSourceInterstitial(activity);
        System.out.println("Show interstitial not available");
    }
}
