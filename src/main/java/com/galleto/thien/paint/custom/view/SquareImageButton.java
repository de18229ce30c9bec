/*
 * An image button that measures as a square: an exact width sets both sides, otherwise an exact
 * height does, and otherwise normal measuring applies.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public final class SquareImageButton extends AppCompatImageButton
{
    public SquareImageButton(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width is checked first, so when both dimensions are exact the height is ignored; 200 by
        // 300 measures as 200 by 200.
        if (widthMode == MeasureSpec.EXACTLY)
        {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width);
        }
        else if (heightMode == MeasureSpec.EXACTLY)
        {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(height, height);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
