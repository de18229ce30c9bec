package com.galleto.thien.paint.pen;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;

public class PixelPen extends BitmapShaderPen {

    private int mRange;

    public PixelPen() {
        super();

        float value = PaintApplication
                .getAppContext()
                .getResources()
                .getDimension(R.dimen.strokes_thin);
        // The initial range equals the thin stroke width in pixels.
        getPaint().setStrokeWidth(value);
        mRange = (int) value;
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        float base = PaintApplication
                .getAppContext()
                .getResources()
                .getDimension(R.dimen.strokes_thin);
        // Range is the width in multiples of the thin width, e.g. 3× gives 3; narrower widths give
        // 0. The paint width is left unchanged.
        mRange = (int) (strokeWidth / base);
    }

    public int getRange() {
        return mRange;
    }
}
