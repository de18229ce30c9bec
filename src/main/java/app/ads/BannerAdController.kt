/*
 * Shows an adaptive anchored banner ad inside the given container. attachAdView creates the
 * AdView, adds it to the container and subscribes to global layout. The first layout pass that
 * yields a positive width computes the banner size, unsubscribes and calls loadAd. loadAd sends a
 * request only when a size is known, no request is pending and the consent manager of the
 * listener, taken as a MenuActivity, allows ads. destroy unsubscribes, frees the AdView and clears
 * state, and attachAdView may then be called again.
 */
package app.ads

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.misc.MenuListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.galleto.thien.paint.R
import com.galleto.thien.paint.activity.MenuActivity

internal class BannerAdController(
    private val container: FrameLayout,
    private var activity: MenuListener?
) : ViewTreeObserver.OnGlobalLayoutListener {

    private lateinit var adView: AdView
    /**
     * Set once a request is sent; it is cleared only when a newly resolved size differs from the
     * stored one, so repeated loadAd calls do not send duplicate requests.
     */
    private var loading = false
    private var destroyed = false
    private var adSize: AdSize? = null
    /**
     * Makes sure only the first layout pass after attachAdView that yields a size is handled.
     */
    private var sizeResolved = false

    fun attachAdView() {
        destroyed = false
        sizeResolved = false
        adView = AdView(container.context)
        adView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container.addView(adView)

        container.viewTreeObserver?.let {
            if (it.isAlive) it.addOnGlobalLayoutListener(this)
        }
    }

    fun loadAd() {
        // Returns silently until onGlobalLayout has stored a size.
        val size = adSize ?: return
        if (loading) return
        activity?.let {
            // A non-null listener is cast to MenuActivity, and nothing is requested while its
            // consent information forbids ads; a null listener skips this check.
            if (!(it as MenuActivity).googleMobileAdsConsentManager.consentInformation.canRequestAds()) return
        }
        if (::adView.isInitialized) {
            loading = true
            adView.adUnitId = container.resources.getString(R.string.banner_ad)
            adView.setAdSize(size)
            adView.loadAd(AdRequest.Builder().build())
        }
    }

    override fun onGlobalLayout() {
        if (destroyed) return

        val context = container.context
        var adWidthPixels = container.width.toFloat()
        // Before the container is measured its width is 0, so the width of the activity window is
        // used instead.
        if (adWidthPixels <= 0) {
            adWidthPixels = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                DisplayMetrics().also {
                    (container.context as Activity)
                        .windowManager.defaultDisplay.getMetrics(it)
                }.widthPixels.toFloat()
            } else {
                (container.context as Activity)
                    .windowManager.currentWindowMetrics.bounds.width().toFloat()
            }
        }

        val adSize = if (adWidthPixels <= 0)
            null
        else
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context,
                (adWidthPixels / (context.resources.displayMetrics.density)).toInt()
            )

        if (adSize != null && !sizeResolved) {
            sizeResolved = true
            container.viewTreeObserver?.let {
                if (it.isAlive) it.removeOnGlobalLayoutListener(this)
            }
            // destroy sets the stored size to null, so after a re-attach any size counts as
            // changed and loading is reset.
            if (this.adSize?.width != adSize.width ||
                this.adSize?.height != adSize.height
            ) {
                loading = false
            }
            this.adSize = adSize
            Log.i("Test", "width = " + adSize.width + ", height = " + adSize.height)
            loadAd()
        }
    }

    fun destroy() {
        destroyed = true
        activity = null
        // With no size, loadAd does nothing until a later layout pass resolves one.
        adSize = null
        container.viewTreeObserver?.let {
            if (it.isAlive) it.removeOnGlobalLayoutListener(this)
        }
        if (::adView.isInitialized) {
            adView.destroy()
            container.removeView(adView)
        }
    }
}
