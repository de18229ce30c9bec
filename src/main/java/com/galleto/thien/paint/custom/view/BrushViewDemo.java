/*
 * Previews brush settings by drawing a sample stroke or oval with one shared Paint. The setters
 * change the Paint and invalidate the view. onDraw builds the sample Path lazily on the first draw
 * after construction or after setStyle, then draws it. Subclasses reuse the Paint through getPaint
 * and the built geometry through getPath.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.galleto.thien.paint.R;

public class BrushViewDemo extends View {
    public final Paint paint;
    public final Path path;
    /**
     * Stays false until onDraw builds the path, and only setStyle clears it again, so the path
     * keeps the view size from the draw that built it.
     */
    public boolean pathReady;
    public final RectF ovalBounds;

    public BrushViewDemo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushViewDemo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.ovalBounds = new RectF();
        this.paint.setStrokeCap(Cap.ROUND);
        this.paint.setStrokeJoin(Join.ROUND);
        this.paint.setStyle(Style.STROKE);
        this.paint.setDither(true);
        this.paint.setColor(Color.RED);
        this.paint.setStrokeWidth(getResources().getDimension(R.dimen.strokes_normal));
    }

    public void setStrokeWidth(float width) {
        this.paint.setStrokeWidth(width);
        invalidate();
    }

    public void setCap(Cap paintCap) {
        this.paint.setStrokeCap(paintCap);
        invalidate();
    }

    public void setStyle(Style style) {
        this.paint.setStyle(style);
        // A stroke style draws a curve and any other style draws an oval, so the path must be
        // rebuilt on the next draw.
        this.pathReady = false;
        invalidate();
    }

    public void setShader(int[] colors) {
        // The gradient runs vertically over five stroke widths and mirrors after that. With a
        // width of 10 it spans y 0 to 50, then reverses. Its length is fixed when this is called,
        // so a later setStrokeWidth does not stretch it.
        this.paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, this.paint.getStrokeWidth() * 5.0f, colors, null, TileMode.MIRROR));
        invalidate();
    }

    public void setShader(Drawable shader) {
        if (shader != null) {
            if (shader instanceof BitmapDrawable) {
                this.paint.setShader(new BitmapShader(((BitmapDrawable) shader).getBitmap(), TileMode.REPEAT, TileMode.REPEAT));
                invalidate();
                return;
            }
            // A drawable that is not a bitmap is drawn into a square tile the size of the stroke
            // width, truncated to int. A width below 1 gives 0, which Bitmap.createBitmap rejects
            // with an exception.
            int wshader = (int) this.paint.getStrokeWidth();
            Bitmap bitmap = Bitmap.createBitmap(wshader, wshader, Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            shader.setBounds(0, 0, wshader, wshader);
            shader.draw(canvas);
            this.paint.setShader(new BitmapShader(bitmap, TileMode.MIRROR, TileMode.MIRROR));
            invalidate();
        }
    }

    public void clearShader() {
        this.paint.setShader(null);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(0);
        float w = getWidth();
        float h = getHeight();
        // The sample path is rebuilt only after the style changes
        if (!this.pathReady) {
            this.pathReady = true;
            this.path.reset();
            if (this.paint.getStyle() == Style.STROKE) {
                // Two cubic segments form an S through the centre, inset by a sixth of each side.
                // For 600 by 300, p is 100 and p2 is 50, so the curve starts at (100,250), meets
                // (300,150) and ends at (500,50).
                float p = w / 6.0f;
                float p2 = h / 6.0f;
                this.path.moveTo(p, h - p2);
                this.path.cubicTo(p, h - p2, w / 4.0f, p2, w / 2.0f, h / 2.0f);
                this.path.cubicTo(w / 2.0f, h / 2.0f, (w * 3.0f) / 4.0f, h - p2, w - p, p2);
            } else {
                // Fill styles get an oval inset 20 px left and right and 10 px top and bottom.
                this.ovalBounds.set(20.0f, 10.0f, getWidth() - 20, getHeight() - 10);
                this.path.addOval(this.ovalBounds, Direction.CCW);
            }
        }
        canvas.drawPath(this.path, this.paint);
    }

    public Paint getPaint() {
        return this.paint;
    }

    public Path getPath() {
        return this.path;
    }
}
