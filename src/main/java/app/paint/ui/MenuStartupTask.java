/*
 * Initializes the mobile ads library at most once per MenuActivity and then asks the menu
 * fragment's banner controller to load an ad. Both modes run the same steps. The AtomicBoolean
 * adsInitialized guards initialization, so repeated or concurrent runs call MobileAds.initialize
 * only on the first run.
 */
package app.paint.ui;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.ads.MobileAds;
import com.galleto.thien.paint.activity.MenuActivity;

import app.ads.BannerAdController;
import runtime.NullCheckUtils;

public final class MenuStartupTask implements Runnable {
    public final int mode;

    public final MenuActivity activity;

    public MenuStartupTask(MenuActivity menuActivity, int mode) {
        this.mode = mode;
        this.activity = menuActivity;
    }

    @Override
    public final void run() {
        AtomicBoolean atomicBoolean;
        BannerAdController bannerAdController;
        switch (mode) {
            case 0:
                MenuActivity menuActivity = activity;
                NullCheckUtils.checkNotNullParameter(menuActivity, "this$0");
                atomicBoolean = menuActivity.adsInitialized;
                // getAndSet returns the old value and sets true in one atomic step, so only the
                // first caller sees false. The flag stays true even if the fragment check below
                // throws.
                if (!atomicBoolean.getAndSet(true)) {
                    MobileAds.initialize(menuActivity);
                }
                MenuFragment menuFragment = menuActivity.menuFragment;
                // A missing adLoader just skips loading. A menuFragment that was never assigned
                // throws, after initialization has already run.
                if (menuFragment != null) {
                    bannerAdController = menuFragment.adLoader;
                    if (bannerAdController != null) {
                        bannerAdController.loadAd();
                    }
                    return;
                }
                NullCheckUtils.throwUninitializedProperty("menuFragment");
                throw null;
            // Same steps as mode 0, so every mode other than 0 behaves identically.
            default:
                MenuActivity menuActivity2 = activity;
                NullCheckUtils.checkNotNullParameter(menuActivity2, "this$0");
                atomicBoolean = menuActivity2.adsInitialized;
                if (!atomicBoolean.getAndSet(true)) {
                    MobileAds.initialize(menuActivity2);
                }
                MenuFragment menuFragment2 = menuActivity2.menuFragment;
                if (menuFragment2 != null) {
                    bannerAdController = menuFragment2.adLoader;
                    if (bannerAdController != null) {
                        bannerAdController.loadAd();
                    }
                    return;
                }
                NullCheckUtils.throwUninitializedProperty("menuFragment");
                throw null;
        }
    }
}
