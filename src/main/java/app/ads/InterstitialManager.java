/*
 * A process-wide singleton that holds at most one loaded interstitial ad and guards against
 * overlapping loads. The two callback classes write their results back into its public fields.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.galleto.thien.paint.R;

public final class InterstitialManager {
    public static final InterstitialManager INSTANCE = new InterstitialManager();
    public InterstitialAd ad;
    public boolean loading;
    public final AdDismissCallback callback = new AdDismissCallback(this);

    public final void load(Context context) {
        // While a load is in flight or an unshown ad is held, this call does nothing, so repeated
        // calls don't stack requests.
        if (this.loading || this.ad != null) {
            return;
        }
        this.ad = null;
        this.loading = true;
        AdLoadCallback callback = new AdLoadCallback(this);
        String adUnitId = context.getResources().getString(R.string.full_screen_ad);
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnitId, request, callback);
    }
}
