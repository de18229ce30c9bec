package app.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus point (the mean of the pointers down) and reports how far it moved since the
 * previous event. A pointer going down or up restarts from the new focus, so the mean jumping
 * reports no move.
 */
public final class MoveGestureDetector {

    /** Receives each move; focusDelta holds its distance. */
    public static class SimpleOnMoveGestureListener {
        public void onMove(MoveGestureDetector detector) {
        }
    }

    public final PointF focusDelta = new PointF();
    private final PointF focus = new PointF();
    private final SimpleOnMoveGestureListener listener;

    public MoveGestureDetector(SimpleOnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // On ACTION_POINTER_UP the lifted pointer still counts, so it is left out of the mean.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) continue;
            x += event.getX(i);
            y += event.getY(i);
            count++;
        }
        if (count == 0) return true;
        x /= count;
        y /= count;
        if (action == MotionEvent.ACTION_MOVE) {
            focusDelta.set(x - focus.x, y - focus.y);
            listener.onMove(this);
        }
        focus.set(x, y);
        return true;
    }
}
