/*
 * Pen that stamps a brush image from the app's assets, recoloured to the pen colour and scaled
 * down for thinner strokes. The source image is shared through BitmapCache, but createBitmap
 * returns a private copy, so recolouring and scaling change only this pen's stamp. setColor
 * recolours that copy, and setStrokeWidth rebuilds it before recolouring.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.utils.BitmapCache;

import java.io.IOException;
import java.io.InputStream;

public class BitmapSketch extends BitmapShaderPen {

    private static final String NAME = "brushs/brush_1.png";
    private String mBitmapName;

    public BitmapSketch() {
        this(NAME);
    }

    BitmapSketch(String name) {
        // mBitmapName is assigned before setColor because the overridden setColor reads it.
        mBitmapName = name;
        mBitmap = createBitmap(mBitmapName);
        setColor(Color.RED);
        // Half sizes are taken from the stamp at construction; setStrokeWidth does not update
        // them.
        setHalfSize(mBitmap.getWidth() / 2, mBitmap.getHeight() / 2);
    }

    private Bitmap createBitmap(String name) {
        Bitmap bitmap = null;

        if ((bitmap = BitmapCache.getInstance().get(name)) == null) {
            try (InputStream in = PaintApplication.getAppContext().getAssets().open(name)) {
                bitmap = BitmapFactory.decodeStream(in);
                BitmapCache.getInstance().put(name, bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (bitmap == null) {
            return null;
        }

        // Drawing into a new ARGB_8888 bitmap gives a mutable copy, which BitmapShaderPen.setColor
        // requires, and keeps the cached source unchanged.
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return bmp;
    }
    @Override
    public void setColor(int color) {
        super.setColor(color);
        // Only stamps whose name starts with brush and does not contain 28 are recoloured; the
        // others keep their own colours.
        if(mBitmapName.startsWith("brush") && mBitmap != null && ! mBitmapName.contains("28")) {
            BitmapShaderPen.setColor(mBitmap, color);
        }
    }
    
    @Override
    public void setShadowColor(int color) {
        // not support shadow color
        Log.d("BitmapSketch", "no support shadowColor");
    }

    @Override
    public void setStrokeWidth(float f) {
        if (mBitmap == null) {
            return;
        }
        // The scale is the requested width over the bold stroke dimension. Widths at or above it
        // get the full-size stamp, so the stamp is never enlarged. Example: bold 20 and f 10 give
        // 0.5, turning a 64 by 64 stamp into 32 by 32.
        float lineWidth = PaintApplication.getAppContext().getResources().getDimension(R.dimen.strokes_bold);
        float sx = f / lineWidth;
        if (sx < 1) {
            Matrix matrix = new Matrix();
            matrix.setScale(sx, sx);
            // recreate so the scale applies to the original bitmap
            mBitmap = createBitmap(mBitmapName);
            if (mBitmap == null) {
                return;
            }
            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        } else {
            // full size
            mBitmap = createBitmap(mBitmapName);
        }

        // recolor the recreated brush
        if(mBitmapName.startsWith("brush") && ! mBitmapName.contains("28")) {
            // Rebuilding from the source drops the earlier colouring, so the current colour has to
            // be applied again.
            BitmapShaderPen.setColor(mBitmap, getColor());
        }
    }
}
