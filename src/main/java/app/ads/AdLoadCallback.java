/*
 * Receives the result of a load started by InterstitialManager.load and writes it back into that
 * manager's ad and loading fields. The in-flight state ends whether the load succeeds or fails.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialManager manager;

    public AdLoadCallback(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.manager.loading = false;
        this.manager.ad = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAd ad = interstitialAd;
        InterstitialManager interstitialManager = this.manager;
        interstitialManager.ad = ad;
        // The shared dismiss callback is attached before the ad can be shown, so showing or
        // dismissing it empties the manager's slot again.
        ad.setFullScreenContentCallback(interstitialManager.callback);
        this.manager.loading = false;
    }
}
