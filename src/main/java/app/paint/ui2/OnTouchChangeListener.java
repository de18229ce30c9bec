package app.paint.ui2;

/**
 * The drawing screen as PaintView's touch listener: told when a touch on the canvas ends.
 */
public interface OnTouchChangeListener {
    void onCanvasTouchEnd();
}
