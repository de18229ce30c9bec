package app.paint.ui2;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.galleto.thien.paint.custom.view.PaintView;

/**
 * Implementation of {@link ValueAnimator.AnimatorUpdateListener} used to animate
 * the image matrix of a {@link PaintView}.
 */
public final class PaintAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    @NonNull
    public final PaintView view;

    @NonNull
    public final float[] values;

    /**
     * The slot in values that this listener writes on each update.
     */
    public final int index;

    /**
     * This is used for cases when more than one listener is used with a single
     * values array, so its matrix values are only applied once.
     */
    public final int target;

    public PaintAnimationListener(@NonNull PaintView view, @NonNull float[] values, int index, int target) {
        this.view = view;
        this.values = values;
        this.index = index;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // Update current matrix value index with new value.
        float value = (float) animation.getAnimatedValue();
        values[index] = value;

        // Several listeners can share one array. Only the listener whose index equals target
        // applies it, so the matrix is set once per update round. For example, with listeners for
        // 2 and 5 and target 5, only index 5 applies the array.
        if (index == target) {
            // Apply the updated values in the matrix and redraw.
            view.drawMatrix.setValues(values);
            view.setImageMatrix(view.drawMatrix);
            view.invalidate();
        }
    }
}
