/*
 * Draws a filled right triangle along the top edge of the right half of the view, in a fixed
 * color. onMeasure rebuilds the path from the measured size and onDraw only paints it, so the
 * shape always follows the latest measure.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public final class TriangleShapeView extends View {
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TriangleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#e53935"));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reset drops the previous measure's outline. Without it, each new measure would add a
        // second triangle.
        path.reset();
        // Right triangle along the top edge of the right half
        float startX = getMeasuredWidth() / 2f;
        float startY = 0f;
        path.moveTo(startX, startY);
        startX += getMeasuredWidth() / 2f;
        path.lineTo(startX, startY);
        startY += getMeasuredHeight() / 2f;
        // For example, at 200 by 100 the corners are (100,0), (200,0) and (200,50). The fill
        // closes the open path back to the first point.
        path.lineTo(startX, startY);
    }

    /**
     * Both getters return the live objects that onDraw uses.
     */
    public final Paint getPaint() {
        return paint;
    }

    public final Path getPath() {
        return path;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas != null) canvas.drawPath(path, paint);
    }
}
