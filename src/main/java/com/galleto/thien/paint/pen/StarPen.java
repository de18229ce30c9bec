/*
 * A star pen whose width setting becomes the star's outer radius, at twice the width. The paint
 * itself keeps the thin stroke width read from resources.
 */
package com.galleto.thien.paint.pen;

import android.content.Context;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;

public class StarPen extends BitmapShaderPen {
    private float mOuterRadius;

    public StarPen() {
        super();

        Context context = PaintApplication.getAppContext();
        float value = context.getResources()
                .getDimension(R.dimen.strokes_thin);
        getPaint().setStrokeWidth(value);
    }

    public float getOuterRadius() {
        return mOuterRadius;
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        // Example: width 8 gives radius 16, and the paint width is left unchanged.
        mOuterRadius = 2 * strokeWidth;
    }
}
