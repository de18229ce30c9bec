/*
 * Drags the MotionView's selected entity by the detector's focus movement. Pixel deltas become
 * fractions of the view size in the layer's x and y, and the view is redrawn only when an axis
 * moved.
 */
package app.paint.ui2;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import app.entity.MotionEntity;
import app.gesture.MoveGestureDetector;

import com.galleto.thien.paint.custom.view.MotionView;

public final class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {

    @NonNull
    public final MotionView motionView;

    public MoveListener(@NonNull MotionView motionView) {
        this.motionView = motionView;
    }

    @Override
    public void onMove(MoveGestureDetector moveGestureDetector) {
        final PointF detectedMovement = moveGestureDetector.focusDelta;
        final MotionEntity entity = motionView.selectedEntity;

        if (entity != null) {
            // Center of the selected item in view coordinates after the movement
            final float moveX = entity.getWidth() * entity.baseScale * 0.5F
                    + entity.layer.x * entity.canvasWidth + detectedMovement.x;
            final float moveY = entity.getHeight() * entity.baseScale * 0.5F
                    + entity.layer.y * entity.canvasHeight + detectedMovement.y;
            boolean needsRedraw = false;

            // Each axis moves on its own and only while the entity's centre stays within the view,
            // so a drag past an edge is dropped on that axis alone. With a view 1000 px wide, a 50
            // px move adds 0.05 to layer.x.
            if (moveX >= 0 && moveX <= motionView.getWidth()) {
                motionView.selectedEntity.getLayer().x += detectedMovement.x / motionView.getWidth();
                needsRedraw = true;
            }

            if (moveY >= 0 && moveY <= motionView.getHeight()) {
                motionView.selectedEntity.getLayer().y += detectedMovement.y / motionView.getHeight();
                needsRedraw = true;
            }

            if (needsRedraw) {
                motionView.invalidate();
            }
        }
    }
}
