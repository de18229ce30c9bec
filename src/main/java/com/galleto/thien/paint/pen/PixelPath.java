/*
 * Stamps a PixelObject at each point BaseSketch picks along a stroke, with the step set to twice
 * the pen's range, which is the full width of one patch.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class PixelPath extends BaseSketch<PixelObject> {

    private PixelPen mPixelPen;

    public PixelPath(PixelPen pen) {
        super(pen);
        mPixelPen = pen;
        setStep(mPixelPen.getRange() * 2);
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        // Unlike the star paths, the step is reset on every moveTo, so a smaller range also
        // shrinks the spacing.
        setStep(mPixelPen.getRange() * 2);
    }

    @Override
    protected PixelObject onCreateNewPoint(float x, float y, boolean isEnd) {
        PixelObject po = new PixelObject((int) x, (int) y);
        // The range is copied when the patch is made, so later width changes do not alter it.
        po.setRange(mPixelPen.getRange());
        return po;
    }

    @Override
    protected void onDrawPoint(Canvas canvas, Bitmap bitmap, Paint paint, PixelObject point, boolean isEnd) {
        point.draw(canvas, paint);
    }
}
