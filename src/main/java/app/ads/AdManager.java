/*
 * Sends banner and interstitial ad calls to either IronSource or AppLovin MAX, depending on the
 * static network string, which has to be set before any call. On the MAX path the banner view and
 * the interstitial live in static fields, so showInterstitial and destroyBanner act on whatever an
 * earlier show or load created. setupInterstitial shows an ad as soon as it loads.
 * loadInterstitial only preloads one for a later showInterstitial.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.pelnotra.galaxy.R;

public class AdManager {
    /**
     * These stay null until showBanner or an interstitial load has run, so destroyBanner and
     * showInterstitial on the MAX path depend on that order of calls.
     */
    public static MaxAdView bannerAdView, backupAdView;
    public static MaxInterstitialAd interstitialAd;
    // "irnSrc" selects IronSource; any other value uses AppLovin MAX
    public static String network = "";

    public static void loadIronSourceInterstitial(Activity activity) {
        // Installs a listener that starts a new load after every close or failure, so an
        // interstitial is kept loading in the background.
        IronSource.setInterstitialListener(new CloseReloadListener(activity));
        IronSource.loadInterstitial();
        IronSource.isInterstitialPlacementCapped("DefaultInterstitial");
    }

    public static void showBanner(Activity activity, LinearLayout view) {
        System.out.println(network);
        if (network.equals("irnSrc")) {
            // The container is found inside the given layout, and the banner goes in at index 0,
            // ahead of the container's existing children.
            var adContainer = (LinearLayout) view.findViewById(R.id.adContainer);
            IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
            var params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            adContainer.addView(banner, 0, params);
            IronSource.loadBanner(banner, "DefaultBanner");
        } else {
            bannerAdView= new MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", MaxAdFormat.BANNER, activity);
            var adContainer = (LinearLayout) view.findViewById(R.id.adContainer);
            var params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            adContainer.addView(bannerAdView, 0, params);
            bannerAdView.loadAd();
        }
    }

    public static void loadInterstitial(Activity activity) {
        if (network.equals("irnSrc")) {
            IronSource.setInterstitialListener(new CloseReloadListener(activity));
            IronSource.loadInterstitial();
            IronSource.isInterstitialPlacementCapped("DefaultInterstitial");
        } else {
            // No listener is set on this ad, so it is only preloaded, and showInterstitial
            // displays it later if it is ready.
            interstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", activity);
            interstitialAd.loadAd();
        }
    }

    public static void setupInterstitial(Activity activity) {
        System.out.println(network);
        if (network.equals("irnSrc")) {
            // Unlike loadInterstitial, this listener displays the ad the moment it is ready.
            IronSource.setInterstitialListener(new ReadyInterstitialListener(activity));
            IronSource.loadInterstitial();
            IronSource.isInterstitialPlacementCapped("DefaultInterstitial");
        } else {
            interstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", activity);
            interstitialAd.setListener(new MaxInterstitialListener(activity));
            interstitialAd.loadAd();
        }

    }

    public static void showInterstitial() {
        if (network.equals("irnSrc")) {
            IronSource.showInterstitial("DefaultInterstitial");
        } else {
            // If loading has not finished, the request is only logged and no ad is shown.
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            } else {
                Log.d("Error","Failed to load Interstitial Ad, wait until the initialization completed");
            }
        }
    }

    public static void destroyBanner(Activity activity) {
        if (network.equals("irnSrc")) {
            IronSource.destroyBanner(IronSource.createBanner(activity, ISBannerSize.BANNER));
        } else {
            bannerAdView.destroy();
        }
    }
}
