/*
 * Base for the app's dialogs. It applies the no-title dialog style, sets cancel behavior and the
 * dialog title, and can show a time-throttled banner ad. It also tracks the host callback.
 * Subclasses change behavior only through the overridable hooks: banner container, title resource,
 * title text, dialog configuration and whether to show an ad.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ads.BannerAdController;
import app.ads.BannerConfig;
import app.ads.RemoteConfigService;
import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;

/**
 * Holds the host callback only from attach until dismiss, view destruction, destroy or detach,
 * whichever comes first; each of these clears it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public OnBrushChangeListener callback;
    public BannerAdController adBanner;

    /**
     * The default null means no banner is built even when shouldShowAd returns true.
     */
    public FrameLayout getBannerContainer() {
        return null;
    }

    /**
     * Returning 0 leaves the titleTextId view's text untouched.
     */
    public int getTitleResId() {
        return 0;
    }

    public String getTitle() {
        return " ";
    }

    public void configureDialog(Dialog dialog) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(getTitle());
    }

    public boolean shouldShowAd() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an OnBrushChangeListener leaves callback as it was.
        if (context instanceof OnBrushChangeListener) {
            this.callback = (OnBrushChangeListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE hides the window title, so visible titles come from the layout's
        // titleTextId view.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adBanner != null) {
            adBanner.destroy();
        }
        callback = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback is cleared right after onReset, so onReset runs at most once per
        // attachment. It is skipped if detach or view destruction already cleared the callback.
        if (callback != null) {
            callback.onReset();
            callback = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        Dialog dialog = getDialog();
        if (dialog != null) {
            configureDialog(dialog);
        }

        if (shouldShowAd()) {
            RemoteConfigService configService = RemoteConfigService.instance;
            Long l = configService.config.limitGapDisplayDialogBanner;
            // The gap defaults to 300 seconds when remote config gives none.
            Long gapSeconds = l == null ? Long.valueOf(300L) : l;
            long now = System.currentTimeMillis();
            // gapConfigDisplay is in milliseconds. For example, a last display at 1,000,000 ms and
            // now at 1,250,000 ms gives 250 s, which is under 300, so no banner is shown.
            long elapsedSeconds = (now - BannerConfig.gapConfigDisplay) / 1000;
            // the banner is shown at most once per configured gap, and the display time is persisted
            boolean isOk = false;
            if (elapsedSeconds >= gapSeconds) {
                BannerConfig.gapConfigDisplay = now;
                PaintApplication application = PaintApplication.instance;
                application.getSharedPreferences("banner_service_config_prefs", 0).edit()
                        .putLong("gap_config_display_banner", BannerConfig.gapConfigDisplay).apply();
                isOk = true;
            }
            if (!isOk) {
                // This early return also skips the title setup below whenever the banner is
                // throttled.
                return;
            }
            FrameLayout container = getBannerContainer();
            if (container != null) {
                adBanner = new BannerAdController(container, null);
            }
            if (adBanner != null) adBanner.attachAdView();
        }

        // The title view is optional; layouts without titleTextId are left alone.
        TextView title = view.findViewById(R.id.titleTextId);
        if (title != null) {
            int resId = getTitleResId();
            if (resId != 0) {
                title.setText(resId);
            }
        }
    }
}
