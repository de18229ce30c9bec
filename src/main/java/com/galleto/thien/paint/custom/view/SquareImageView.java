/*
 * An image view that becomes square when only its width is exact, so its height follows the width.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView
{
    public SquareImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int specModeW = MeasureSpec.getMode(widthMeasureSpec);
        int specModeH = MeasureSpec.getMode(heightMeasureSpec);

        // If both dimensions are exact, or the width is not exact, normal measuring is used
        // unchanged.
        if (specModeW == MeasureSpec.EXACTLY && specModeH != MeasureSpec.EXACTLY)
        {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width;
            // An at-most height can still cut the square short: width 300 with at most 200
            // measures as 300 by 200.
            if (specModeH == MeasureSpec.AT_MOST)
            {
                height = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(width, height);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
