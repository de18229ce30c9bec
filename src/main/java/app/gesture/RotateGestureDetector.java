package app.gesture;

import android.view.MotionEvent;

/**
 * Follows the vector from the first to the second finger. Each move with two fingers down reports
 * the vector now (fingerDiffX/Y) and at the previous event (prevFingerDiffX/Y); the angle between
 * them is the turn.
 */
public final class RotateGestureDetector {
    public float fingerDiffX, fingerDiffY;
    public float prevFingerDiffX, prevFingerDiffY;
    private final RotateGestureListener listener;

    public RotateGestureDetector(RotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) return true;
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            prevFingerDiffX = fingerDiffX;
            prevFingerDiffY = fingerDiffY;
            fingerDiffX = dx;
            fingerDiffY = dy;
            listener.onRotate(this);
        } else {
            // A finger going down or up starts the vector afresh.
            fingerDiffX = dx;
            fingerDiffY = dy;
        }
        return true;
    }
}
