/*
 * Clears InterstitialManager's ad slot once the full-screen ad is shown, dismissed or fails to
 * show. The next load call is then not blocked by an ad that has already been used.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdDismissCallback extends FullScreenContentCallback {
    public final InterstitialManager manager;

    public AdDismissCallback(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.manager.ad = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.manager.ad = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.manager.ad = null;
    }
}
