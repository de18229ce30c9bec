/*
 * Previews a pen effect by rendering the inherited path with an IPen into an offscreen bitmap,
 * then copying that bitmap over a white fill. setMode builds a pen from the factory for a drawing
 * mode, and setFilterEffect replaces it with a red pen carrying a filter for the current mode. The
 * constructor calls setMode(0), so a pen exists before the first draw.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.galleto.thien.paint.pen.IPen;
import com.galleto.thien.paint.pen.PenFactory;

public class EffectBrushViewDemo extends BrushViewDemo {

    private Bitmap mBitmap;
    private Canvas mCanvas;
    private IPen mPen;
    /**
     * Starts at -1 so the constructor's setMode(0) passes the inequality check and builds the
     * initial pen.
     */
    private int mMode = -1;

    public EffectBrushViewDemo(Context context) {
        this(context, null);
    }

    public EffectBrushViewDemo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectBrushViewDemo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setMode(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);
        // The bitmap is made once, at the first draw with a non-zero width, and keeps that size
        // afterwards.
        if (mBitmap == null && canvas.getWidth() > 0) {
            mBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                    Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
        if (mPen != null && mCanvas != null) {
            // Clearing every frame is needed because the pen redraws the whole path each time, and
            // strokes would otherwise pile up.
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mPen.draw(mCanvas, getPath());
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    /**
     * Only a filter of 0 leaves the pen unchanged. Any other value rebuilds the pen, dropping the
     * colour and colour array chosen by setMode.
     */
    public void setFilterEffect(int filterEffect) {

        // 0 means no filter effect
        if (filterEffect == 0) {
            return;
        }

        // The stroke width is 4 dp in pixels, so a density of 2 gives 8.
        mPen = PenFactory.create(mMode, 4 * getResources().getDisplayMetrics().density,
                Color.RED, null, 0, filterEffect, null);
        invalidate();
    }

    public void setMode(int mode) {
        if (mMode != mode) {
            mMode = mode;
            // Mode 17 uses cyan and every other mode uses red. Mode 10 additionally gets a
            // three-colour array.
            int color = mMode == 17 ? Color.CYAN : Color.RED;
            int[] colors = null;
            if (mode == 10) {
                colors = new int[]{Color.parseColor("#B2660E"),
                        Color.parseColor("#E89338"),
                        Color.parseColor("#FF4081")};
            }
            mPen = PenFactory.create(mMode, 4 * getResources().getDisplayMetrics().density, color,
                    colors, 4 * getResources().getDisplayMetrics().density, 0,
                    null);
            invalidate();
        }
    }
}
