/*
 * Turns the selected entity of a MotionView by the change in angle of the finger-to-finger vector
 * since the previous event, as reported by RotateGestureDetector, then redraws.
 */
package app.paint.ui2;

import androidx.annotation.NonNull;

import app.gesture.RotateGestureDetector;
import app.gesture.RotateGestureListener;
import app.layer.Layer;

import com.galleto.thien.paint.custom.view.MotionView;

public final class RotateListener extends RotateGestureListener {

    @NonNull
    public final MotionView motionView;

    public RotateListener(@NonNull MotionView motionView) {
        this.motionView = motionView;
    }

    @Override
    public void onRotate(RotateGestureDetector rotateGestureDetector) {
        if (motionView.selectedEntity != null) {
            final Layer layer = motionView.selectedEntity.getLayer();

            final double detectedAngle = Math.atan2(rotateGestureDetector.fingerDiffY, rotateGestureDetector.fingerDiffX);
            final double previousAngle = Math.atan2(rotateGestureDetector.prevFingerDiffY, rotateGestureDetector.prevFingerDiffX);

            float newAngle = (float) ((detectedAngle - previousAngle) * 180 / Math.PI); // Convert radians to degrees
            newAngle = -newAngle; // Invert the angle

            // % keeps the magnitude below 360 but keeps the sign, so 10 plus a -30 step gives -20,
            // not 340.
            layer.rotation = (layer.rotation + newAngle) % 360;

            motionView.invalidate();
        }
    }
}
