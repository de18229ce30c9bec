/*
 * Pen for strokes built by BaseSketch paths that stamp bitmaps or shapes onto a canvas held by the
 * pen. A sketch reads the stamp through getShader, the target through getCanvas and the paint from
 * the pen. draw uses the draw state to decide whether a sketch is replayed. The static setColor
 * recolours a mutable stamp in place.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.Log;

/**
 * Class use processor draw Bitmap as shader<br/>
 * Sub-Class pen draw graph use bitmap should extend from this class,
 * or reconstruct draw method.
 */
public class BitmapShaderPen extends Pen {

    public static final int DRAW_NORMAL = 0;
    public static final int DRAW_WHEN_UNDO_OR_REDO_OR_DRAW_ON_BITMAP = 1;
    /**
     * Stamp returned by getShader; while it is null, sketches skip dirty-rectangle tracking.
     */
    protected Bitmap mBitmap;
    /**
     * Target canvas for sketches; redraw does nothing while it is null.
     */
    protected Canvas mCanvas;
    protected int mHalfWidth;
    protected int mHalfHeight;

    private int mDrawState = DRAW_NORMAL;

    /**
     * Replaces the RGB of each pixel that has any alpha with that of color, keeping the pixel's
     * own alpha and ignoring color's alpha. Example: pixel 0x80FFFFFF with color 0xFFFF0000
     * becomes 0x80FF0000. Fully transparent pixels stay untouched.
     */
    public static void setColor(Bitmap bitmap, int color) {
        if (bitmap == null || !bitmap.isMutable() || bitmap.isRecycled()) {
            Log.d("Bitmap", "bitmap can not change pixel color");
            return;
        }
        int alpha;
        int r = (color >> 16) & 0xff;
        int greent = (color >> 8) & 0xff;
        int bt = (color) & 0xff;
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                alpha = ((bitmap.getPixel(i, j) >> 24) & 0xff);
                if (alpha > 0) {
                    bitmap.setPixel(i, j, alpha << 24 | r << 16 | greent << 8 | bt);
                }
            }
        }
    }

    /**
     * Sketches draw into the pen's own canvas, not the one passed in. In DRAW_NORMAL the segments
     * were already drawn as points arrived, so only a sketch with nothing drawn yet, such as a
     * tap, is redrawn. In the other state the whole sketch is replayed. Paths that are not a
     * BaseSketch are not drawn here.
     */
    @Override
    public void draw(Canvas canvas, Path path) {
        if (getDrawState() ==
                DRAW_NORMAL) {
            if (path instanceof BaseSketch<?>) {
                BaseSketch<?> sketch = (BaseSketch<?>) path;
                if (sketch.shouldRedraw()) {
                    sketch.redraw();
                }
            }
        } else {
            if (path instanceof BaseSketch<?>) {
                BaseSketch<?> sketch = (BaseSketch<?>) path;
                sketch.redraw();
            }
        }
    }

    public Canvas getCanvas() {
        return mCanvas;
    }

    public int getDrawState() {
        return mDrawState;
    }

    public Bitmap getShader() {
        return mBitmap;
    }

    public void setCanvas(Canvas canvas) {
        mCanvas = canvas;
    }

    public void setDrawState(int state) {
        // Any other value throws IllegalArgumentException and leaves the current state unchanged.
        if (state == DRAW_NORMAL || state == DRAW_WHEN_UNDO_OR_REDO_OR_DRAW_ON_BITMAP) {
            mDrawState = state;
        } else {
            throw new IllegalArgumentException("state must DRAW_NORMAL or DRAW_WHEN_UNDO_OR_REDO_OR_DRAW_ON_BITMAP");
        }
    }

    protected void setHalfSize(int halfWidth, int halfHeight) {
        mHalfHeight = halfHeight;
        mHalfWidth = halfWidth;
    }
}
