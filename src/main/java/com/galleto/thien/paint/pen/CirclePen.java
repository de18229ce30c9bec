package com.galleto.thien.paint.pen;

import android.content.Context;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;

/**
 * pen that draws its path as circles
 */
public class CirclePen extends BitmapShaderPen {

    private float mRadius;
    
    /**
     * Setting the paint directly skips the overridden setStrokeWidth, so the radius is set from
     * the same width here.
     */
    public CirclePen() {
        super();
        Context context = PaintApplication.getAppContext();
        float bold = context.getResources().getDimension(R.dimen.strokes_thin);
        getPaint().setStrokeWidth(bold);
        mRadius = bold * 2.0f;
    }

    public float getRadius() {
        return mRadius;
    }

    /**
     * The radius is twice the width, so 5 gives radius 10 and diameter 20. The paint's own width
     * is left unchanged.
     */
    @Override
    public void setStrokeWidth(float f) {
        mRadius = f * 2.0f;
    }
}
