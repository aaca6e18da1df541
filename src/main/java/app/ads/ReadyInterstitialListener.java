/*
 * IronSource interstitial listener, used by AdManager.setupInterstitial, that shows the default
 * placement the moment an ad is ready. On a load or show failure it calls
 * AdManager.loadIronSourceInterstitial. That call replaces this listener with CloseReloadListener,
 * so ads loaded afterwards are only preloaded, not shown automatically.
 */
package app.ads;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class ReadyInterstitialListener
        implements InterstitialListener
{
    public final Activity activity;

    public ReadyInterstitialListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialAdReady() {
        IronSource.showInterstitial("DefaultInterstitial");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        AdManager.loadIronSourceInterstitial(activity);
        System.out.println("Intersitial Failed to Load");
    }

    @Override
    public void onInterstitialAdClicked() {}

    @Override
    public void onInterstitialAdOpened() {}

    /**
     * Closing starts no new load, so after a shown ad nothing is queued until AdManager is called
     * again.
     */
    @Override
    public void onInterstitialAdClosed() {}

    @Override
    public void onInterstitialAdShowSucceeded() {}

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        AdManager.loadIronSourceInterstitial(activity);
        System.out.println("Show interstitial not available");
    }
}
