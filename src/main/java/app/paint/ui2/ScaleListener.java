package app.paint.ui2;

import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

import app.layer.Layer;

import com.galleto.thien.paint.custom.view.MotionView;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    @NonNull
    public final MotionView motionView;

    public ScaleListener(@NonNull MotionView motionView) {
        this.motionView = motionView;
    }

    @Override
    public boolean onScale(@NonNull ScaleGestureDetector detector) {
        if (motionView.selectedEntity != null) {
            // Calculate the scaling factor
            final float scaleDelta = detector.getScaleFactor() - 1;
            // Get the current layer of the scaled item
            final Layer layer = motionView.selectedEntity.getLayer();
            // Calculate the new scale value
            final float newScale = layer.scale + scaleDelta;
            // Check if the new scale is within allowed bounds
            if (newScale >= layer.getMinScale() && newScale <= layer.getMaxScale()) {
                // A step that would leave the range is dropped whole, not clamped, so the scale
                // can stop short of the limit. For example, scale 1.0 with factor 1.1 becomes 1.1.
                layer.scale = newScale;
            }
            motionView.invalidate(); // Redraw the view to show the updated scaling
        }
        // Returning true lets the detector measure the next factor from this event, so each call
        // adds only an incremental change.
        return true;
    }

}
