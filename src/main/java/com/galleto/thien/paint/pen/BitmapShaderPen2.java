/*
 * Pen that fills strokes with a tiled pattern image from the app's assets, set as a repeating
 * BitmapShader on its paint. The decoded image is shared through BitmapCache by asset name, so
 * pens with the same pattern decode it once.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.utils.BitmapCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class for pen use shader to draw stroke
 */
public class BitmapShaderPen2 extends ShaderPen {


    public BitmapShaderPen2(String shader) {
        if (shader == null) {
            // A null name falls back to the default pattern asset.
            shader = "pattern/pattern_1.png";
        }
        Paint paint = getPaint();
        // The shader goes straight to the paint rather than through setShader, so a failed load
        // leaves the paint without a shader instead of throwing.
        paint.setShader(createShader(shader));
    }
    

    private BitmapShader createShader(String name) {
        Bitmap cachedBitmap = null;
        // A decoded image is cached only when decoding succeeded; a read failure is printed and
        // yields a null shader.
        if ((cachedBitmap = BitmapCache.getInstance().get(name)) == null) {
            try (InputStream in = PaintApplication.getAppContext().getAssets().open(name)) {
                cachedBitmap = BitmapFactory.decodeStream(in);
                if (cachedBitmap != null) {
                    BitmapCache.getInstance().put(name, cachedBitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cachedBitmap == null ? null : new BitmapShader(cachedBitmap,
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    @Override
    public void setShader(Shader shader) {
        // Null and non-bitmap shaders are rejected with IllegalArgumentException.
        if ((shader instanceof BitmapShader)) {
            super.setShader(shader);
        } else {
            throw new IllegalArgumentException("shader must instance of BitmapShader");
        }
    }

    @Override
    public void setShader(int[] colors, float width) {
        // Colour-array shaders are ignored apart from a log entry.
        Log.d("BitmapShaderPen2", "not support shader from arrays color");
    }
}
