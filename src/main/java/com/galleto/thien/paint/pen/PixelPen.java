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
        // Range is the width in whole pixels, as the constructor sets it. The paint width is left
        // unchanged.
        mRange = (int) strokeWidth;
    }

    public int getRange() {
        return mRange;
    }
}
