/*
 * One-shot pre-draw hook that starts a scale animation on a ViewPair's imageView. Kind 0 resets
 * the image to full size and bounces it down to 90% over 800 ms; any other kind starts at 90% and
 * eases back to full size over 400 ms. Either way it first unregisters itself from the adapter's
 * grid, so it fires once per registration.
 */
package app.paint.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;

import runtime.NullCheckUtils;

public final class PreDrawScaleListener implements ViewTreeObserver.OnPreDrawListener
{
    public final int kind;
    public final GalleryAdapter adapter;
    public final ViewPair views;

    public PreDrawScaleListener(GalleryAdapter adapter, ViewPair views, int kind)
    {
        this.kind = kind;
        this.adapter = adapter;
        this.views = views;
    }

    @Override
    public final boolean onPreDraw()
    {
        switch (this.kind)
        {
            case 0:
                {
                    GalleryAdapter adapter2 = this.adapter;
                    View grid = adapter2.mGridView;
                    if (grid == null)
                    {
                        NullCheckUtils.throwUninitialized("mGridView");
                        throw null;
                    }
                    ViewTreeObserver viewTreeObserver = grid.getViewTreeObserver();
                    // Removing a listener from an observer that is no longer alive throws
                    // IllegalStateException, hence the isAlive check.
                    if (viewTreeObserver != null && viewTreeObserver.isAlive())
                    {
                        viewTreeObserver.removeOnPreDrawListener(this);
                    }
                    ViewPair views = this.views;
                    // Setting the start scale right before animate fixes where the animation
                    // begins, whatever scale the view had before.
                    views.imageView.setScaleX(1.0f);
                    View target = views.imageView;
                    target.setScaleY(1.0f);
                    target.animate().scaleX(0.9f).scaleY(0.9f).setInterpolator(new BounceInterpolator()).setDuration(800L);
                }
                break;
            default:
                {
                    GalleryAdapter adapter2 = this.adapter;
                    View grid = adapter2.mGridView;
                    if (grid == null)
                    {
                        NullCheckUtils.throwUninitialized("mGridView");
                        throw null;
                    }
                    ViewTreeObserver viewTreeObserver = grid.getViewTreeObserver();
                    if (viewTreeObserver != null && viewTreeObserver.isAlive())
                    {
                        viewTreeObserver.removeOnPreDrawListener(this);
                    }
                    ViewPair views = this.views;
                    // The mirror of kind 0, starting small and growing to full size.
                    views.imageView.setScaleX(0.9f);
                    View target = views.imageView;
                    target.setScaleY(0.9f);
                    target.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(400L);
                }
                break;
        }
        // Returning false cancels the drawing pass about to happen; the view draws again with the
        // animation already running.
        return false;
    }
}
