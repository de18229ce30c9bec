/*
 * Draws a filled, anti-aliased circle centred in the view and sizes the view to the circle's
 * diameter. Colour and radius come from XML attributes in init, or from defaults of black and 50
 * pixels. The colour setters update the shared paint and only redraw, while setRadius requests a
 * new layout because onMeasure derives the size from the radius. Every background setter is
 * overridden to log only, so the circle is drawn on no background.
 */
package com.galleto.thien.paint.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galleto.thien.paint.R;

public class CircleColorView extends View {

    private static final String TAG = CircleColorView.class.getSimpleName();

    /**
     * Shared by init, the colour setters and onDraw, so a colour change only needs an invalidate
     * to show.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private int mColor;

    public CircleColorView(Context c) {
        super(c);
        init(c, null);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleColorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Defaults are set first so a view built in code without attributes still gets radius 50 and
     * black. With attributes, the styleable values replace them, falling back to the same
     * defaults, and the TypedArray is recycled as soon as both are read.
     */
    private void init(Context context, AttributeSet attrs) {
        mRadius = 50;
        mColor = Color.BLACK;

        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleColorView);
            // index 0: color, index 1: radius
            mColor = typedArray.getColor(0, Color.BLACK);
            // getDimension returns an XML dimension converted to pixels, but the fallback 50 is
            // used as raw pixels.
            mRadius = typedArray.getDimension(1, 50);
            typedArray.recycle();
        }
        mPaint.setColor(mColor);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public int getColor() {
        return mColor;
    }

    public float getRadius() {
        return mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With onMeasure making the view 2 * radius square, the centre lands at (radius, radius)
        // and the circle touches all four edges. Integer division truncates, so a 101-pixel width
        // gives a centre x of 50.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, mRadius, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view always asks for exactly its diameter. The
        // cast truncates, so a radius of 12.7 gives a size of 25.
        int size = (int) (2 * mRadius);
        setMeasuredDimension(size, size);
    }

    @Override
    public void setBackground(Drawable background) {
        // None of the four background setters calls super, so a background set here or through XML
        // attributes that call these setters is never applied.
        Log.d(TAG, "CircleColorView do not support background");
    }

    @Override
    public void setBackgroundColor(int color) {
        Log.d(TAG, "CircleColorView do not support background");
    }

    @Deprecated
    @Override
    public void setBackgroundDrawable(Drawable background) {
        Log.d(TAG, "CircleColorView do not support background");
    }

    @Override
    public void setBackgroundResource(int resid) {
        Log.d(TAG, "CircleColorView do not support background");
    }

    public void setColor(int color) {
        this.mColor = color;
        mPaint.setColor(color);
        invalidate();
    }

    public void setColor(String color) {
        try {
            // parseColor throws IllegalArgumentException for an unrecognised string. Here that
            // exception is caught, leaving both mColor and the paint unchanged.
            mColor = Color.parseColor(color);
            mPaint.setColor(mColor);
            invalidate();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void setRadius(float radius) {
        this.mRadius = radius;
        // The radius sets the measured size, so a layout pass is needed for onMeasure to recompute
        // it.
        requestLayout();
    }
}
