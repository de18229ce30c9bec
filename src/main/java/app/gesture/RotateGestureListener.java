package app.gesture;

/**
 * Receives each turn of a two-finger gesture from a RotateGestureDetector.
 */
public class RotateGestureListener {
    public void onRotate(RotateGestureDetector detector) {
    }
}
