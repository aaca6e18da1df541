/*
 * Listens to the MAX interstitial created by AdManager.setupInterstitial and shows it as soon as
 * it has loaded. On a load or display failure it replaces that ad with a new one. Each callback
 * works on the static AdManager.interstitialAd, not on the ad object passed in.
 */
package app.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public final class MaxInterstitialListener
        implements MaxAdViewAdListener
{
    public final Activity activity;

    public MaxInterstitialListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The ready check guards showAd even inside the loaded callback, so an ad that is not
        // ready is left alone.
        if (AdManager.interstitialAd.isReady()) {
            AdManager.interstitialAd.showAd();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The replacement ad has no listener, so after one failure it is only preloaded and must
        // be shown through AdManager.showInterstitial.
        AdManager.interstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", activity);
        AdManager.interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {}

    @Override
    public void onAdHidden(MaxAd ad) {}

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdExpanded(MaxAd ad) {}

    @Override
    public void onAdCollapsed(MaxAd ad) {}

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AdManager.interstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", activity);
        AdManager.interstitialAd.loadAd();
    }
}
