/*
 * Previews a sketch pen by drawing a fixed five-point zig-zag into an offscreen bitmap on every
 * frame. initialPen runs inside onDraw because it needs the canvas width, and it rebuilds the pen
 * and path only while mDirty is set. setPenType sets mDirty and invalidates the view. The shader
 * and stroke overrides are empty, so those base-class changes have no effect here.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.pen.BaseSketch;
import com.galleto.thien.paint.pen.BitmapShaderPen;
import com.galleto.thien.paint.pen.BitmapSketch;
import com.galleto.thien.paint.pen.BitmapSketchPath;
import com.galleto.thien.paint.pen.CirclePath;
import com.galleto.thien.paint.pen.CirclePen;
import com.galleto.thien.paint.pen.CircleRandomRadiusPath;
import com.galleto.thien.paint.pen.CircleRandomRadiusPen;
import com.galleto.thien.paint.pen.CombinationStarPath;
import com.galleto.thien.paint.pen.PixelPath;
import com.galleto.thien.paint.pen.PixelPen;
import com.galleto.thien.paint.pen.RandomStarPen;
import com.galleto.thien.paint.pen.StarPath;
import com.galleto.thien.paint.pen.StarPen;

public class EffectBrushViewDemo2 extends BrushViewDemo {

    private boolean mEnableRotate;
    private Bitmap mBitmap;
    private Canvas mCanvasBitmap;
    private BaseSketch mSketchPath;
    private BitmapShaderPen mBitmapSketch;
    /**
     * The default type 12 makes initialPen pair a BitmapSketch with a BitmapSketchPath.
     */
    private int mPenType = 12;
    /**
     * Stays true until the first draw builds the pen, and setPenType sets it again.
     */
    private boolean mDirty;

    public EffectBrushViewDemo2(Context context) {
        super(context);

        mEnableRotate = false;
        mDirty = true;
    }

    public EffectBrushViewDemo2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEnableRotate = false;
        mDirty = true;
    }

    public EffectBrushViewDemo2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEnableRotate = false;
        mDirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is sized from the first canvas and is never resized later.
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        // Must run after the bitmap exists, because initialPen wraps mBitmap in mCanvasBitmap.
        initialPen(canvas);

        // Under CLEAR the colour argument does not matter: the whole bitmap becomes transparent
        // before the path is redrawn.
        mCanvasBitmap.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        mBitmapSketch.draw(mCanvasBitmap, mSketchPath);
        canvas.drawBitmap(mBitmap, 0, 0, getPaint());
    }

    private void initialPen(Canvas canvas) {
        if (!mDirty) {
            return;
        }
        mDirty = false;

        // The points sit in a 30 dp band that starts 4 dp down. At a density of 2, height is 60
        // and yStart is 8.
        float factor = getResources().getDisplayMetrics().density;
        int width = canvas.getWidth();
        int height = (int) (30 * factor);
        int yStart = (int) (4 * factor);

        mCanvasBitmap = new Canvas(mBitmap);
        // Types 12 and 15 share the bitmap sketch. Types 18 to 21 pair circle, random-radius
        // circle, star and random-star pens with matching paths, and any other value falls through
        // to the pixel pen. In each branch, the path step is a fixed multiple of the stroke width.
        if (mPenType == 12 || mPenType == 15) {
            mBitmapSketch = new BitmapSketch();
            mSketchPath = new BitmapSketchPath((BitmapSketch) mBitmapSketch);
        } else if (mPenType == 18) {
            CirclePen sketch = new CirclePen();
            CirclePath path = new CirclePath(sketch);

            // If strokes_thin were 3 pixels, type 18 would get a stroke of 6 and a step of 18.
            float strokeWidth = getResources().getDimension(R.dimen.strokes_thin) * 2;
            sketch.setStrokeWidth(strokeWidth);
            path.setStep((int) (strokeWidth * 3));

            mBitmapSketch = sketch;
            mSketchPath = path;
        } else if (mPenType == 19) {
            CircleRandomRadiusPen sketch = new CircleRandomRadiusPen();
            CircleRandomRadiusPath path = new CircleRandomRadiusPath(sketch);

            float strokeWidth = getResources().getDimension(R.dimen.strokes_thin) * 2;
            sketch.setStrokeWidth(strokeWidth);
            path.setStep((int) (strokeWidth * 3));

            mBitmapSketch = sketch;
            mSketchPath = path;
        } else if (mPenType == 20) {
            StarPen sketch = new StarPen();
            StarPath path = new StarPath(sketch);

            float strokeWidth = getResources().getDimension(R.dimen.strokes_thin) * 3;
            sketch.setStrokeWidth(strokeWidth);
            path.setStep((int) (strokeWidth * 4));

            mBitmapSketch = sketch;
            mSketchPath = path;
        } else if (mPenType == 21) {
            RandomStarPen sketch = new RandomStarPen();
            CombinationStarPath path = new CombinationStarPath(sketch);

            float strokeWidth = getResources().getDimension(R.dimen.strokes_thin) * 3;
            sketch.setStrokeWidth(strokeWidth);
            path.setStep((int) (strokeWidth * 4));

            mBitmapSketch = sketch;
            mSketchPath = path;
        } else {
            PixelPen sketch = new PixelPen();
            PixelPath path = new PixelPath(sketch);

            float strokeWidth = getResources().getDimension(R.dimen.strokes_thin);
            // Here the stroke is twice the step: with strokes_thin at 3 pixels, the stroke is 24
            // and the step is 12.
            sketch.setStrokeWidth(2 * strokeWidth * 4);
            path.setStep((int) (strokeWidth * 4));

            mBitmapSketch = sketch;
            mSketchPath = path;
        }
        // The rotate flag is read only here, so setEnableRotate takes effect at the next rebuild.
        mSketchPath.setEnableRotate(mEnableRotate);

        mBitmapSketch.setDrawState(1);
        mBitmapSketch.setCanvas(mCanvasBitmap);
        // The x values sit at 1/6, 1/3, 2/3 and 5/6 of the width, and y alternates between the
        // bottom and top sixth of the band. For a width of 600, height 60 and yStart 8, this gives
        // (100,58), (200,18), (400,58) and (500,18), with the last point added twice.
        mSketchPath.addPoint(mSketchPath.getNewPoint(width / 6f, 5 * height / 6f + yStart));
        mSketchPath.addPoint(mSketchPath.getNewPoint(width / 3f, height / 6f + yStart));
        mSketchPath.addPoint(mSketchPath.getNewPoint(2 * width / 3f, 5 * height / 6f + yStart));
        mSketchPath.addPoint(mSketchPath.getNewPoint(5 * width / 6f, height / 6f + yStart));
        mSketchPath.addPoint(mSketchPath.getNewPoint(5 * width / 6f, height / 6f + yStart));
    }


    /**
     * This neither sets mDirty nor invalidates, so it changes nothing until setPenType triggers a
     * rebuild.
     */
    public void setEnableRotate(boolean enableRotate) {
        mEnableRotate = enableRotate;
    }

    public void setPenType(int penType) {
        mPenType = penType;
        mDirty = true;
        invalidate();
    }


    /**
     * These empty overrides keep base-class shader and stroke-width changes from reaching this
     * preview.
     */
    @Override
    public void setShader(int[] colors) {

    }

    @Override
    public void setShader(Drawable drawable) {

    }

    @Override
    public void clearShader() {

    }

    @Override
    public void changeStrokesWidth(float originalStroke) {

    }
}
