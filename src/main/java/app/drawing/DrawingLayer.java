package app.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The drawing layer: the bitmap strokes go into, its canvas, and the overlay bitmap of the same size
 * that the native history keeps as the state before the gesture (also the export and cut
 * template). nativePaint is the app.misc.NativePaint that owns the history of these bitmaps.
 */
public final class DrawingLayer {
    public Bitmap bitmap;
    public Canvas canvas;
    public Bitmap overlayBitmap;
    /** Set when the bitmaps are being made. */
    public boolean initialized;
    /** Set once the bitmaps exist and the layer may be drawn and touched. */
    public boolean ready;
    /** Set by the first finished stroke, or when a drawing is decoded into the layer. */
    public boolean hasContent;
    public Object nativePaint;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Bitmap getOverlayBitmap() {
        return overlayBitmap;
    }
}
