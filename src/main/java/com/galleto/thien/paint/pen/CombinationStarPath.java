/*
 * Stamps a CombinationStar at each point BaseSketch picks along a stroke, each with a random
 * colour and rotation, and spaces the stamps five times the pen's maximum radius apart.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.galleto.thien.paint.utils.Utils;

public class CombinationStarPath extends BaseSketch<CombinationStar> {

    private RandomStarPen mStarPen;

    public CombinationStarPath(@NonNull RandomStarPen pen) {
        super(pen);
        mStarPen = pen;
        setStep((int) (mStarPen.getMaxRadius() * 5));
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);

        // The step is only raised here and never lowered, so after a thick stroke the spacing
        // stays wide for thinner ones.
        final int next = (int) (mStarPen.getMaxRadius() * 5);
        if (getStep() < next) setStep(next);
    }


    @Override
    protected CombinationStar onCreateNewPoint(float x, float y, boolean isEnd) {
        // Alpha falls in 150 to 255, so no star is fully transparent.
        final int alpha = 150 + Utils.RAND.nextInt(106);
        final int color = alpha << 24 | Utils.RAND.nextInt(256) << 16 | Utils.RAND.nextInt(256) << 8 | Utils.RAND.nextInt(256);
        // getOuterRadius is called twice, and RandomStarPen returns a new random value on each
        // call, so the inner radius is 0.45 of a different value from the outer radius passed
        // beside it.
        return new CombinationStar(x, y, 5, mStarPen.getOuterRadius(), mStarPen.getOuterRadius() * .45f, color, Utils.RAND.nextFloat() * 360f);
    }

    @Override
    protected void onDrawPoint(Canvas canvas, Bitmap bitmap, Paint paint, CombinationStar point, boolean isEnd) {
        point.draw(canvas, paint);
    }
}
