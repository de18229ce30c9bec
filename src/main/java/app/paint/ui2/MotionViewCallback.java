package app.paint.ui2;

/**
 * The host of a MotionView, which GestureListener reaches through it to open the text editor.
 */
public interface MotionViewCallback {
}
