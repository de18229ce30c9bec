package util;

import android.view.MotionEvent;

/** Static helpers gathered under one name by the compiled form. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float getX(MotionEvent event, int pointerIndex) {
        return event.getX(pointerIndex);
    }

    public static float getY(MotionEvent event, int pointerIndex) {
        return event.getY(pointerIndex);
    }
}
