/*
 * Plays a one-time scale-up on the images of chosen gallery rows just before the next frame is
 * drawn. Each listed position's image is set to 90% size, then animated back to full size over 400
 * ms with an ease-in-out curve. The listener removes itself from the grid's observer on its first
 * call, so one registration gives one animation.
 */
package listener;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.List;

import app.paint.ui.GalleryAdapter;
import app.paint.ui.ViewPair;

/**
 * One-shot pre-draw listener run when the gallery leaves selection mode: the rows at positions
 * that were selected ease from 0.9 back to full size over 400 ms.
 */
public final class ItemPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final GalleryAdapter adapter;
    public final List<Integer> positions;

    public ItemPreDrawListener(int kind, GalleryAdapter adapter, List<Integer> positions) {
        this.adapter = adapter;
        this.positions = positions;
    }

    @Override
    public final boolean onPreDraw() {
        ViewTreeObserver observer = adapter.mGridView.getViewTreeObserver();
        if (observer.isAlive()) {
            // A dead observer throws IllegalStateException on removal, hence the check. Without
            // the removal the animation would restart on every frame.
            observer.removeOnPreDrawListener(this);
        }
        for (int position : positions) {
            View row = adapter.getViewAt(position);
            // A null row is skipped. A row's tag must be a ViewPair, or the cast throws.
            if (row != null) {
                View image = ((ViewPair) row.getTag()).imageView;
                image.setScaleX(0.9f);
                image.setScaleY(0.9f);
                image.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(400L);
            }
        }
        // Returning false cancels this frame's draw, so the first frame drawn already shows the
        // 0.9 scale instead of a full-size flash.
        return false;
    }
}
