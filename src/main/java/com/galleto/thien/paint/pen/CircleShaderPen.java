/*
 * Pen that fills strokes with a tiled pattern of dots. It paints one filled circle of the current
 * colour into a square bitmap as wide as the stroke and installs that as a repeating BitmapShader.
 * setStrokeWidth creates the bitmap and setColor repaints it; until a width has been set,
 * setShader does nothing.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;

public class CircleShaderPen extends ShaderPen {

    private Bitmap mBitmap;
    private Canvas mCanvas;

    @Override
    public void setColor(int color) {
        super.setColor(color);
        setShader();
    }

    @Override
    public void setEffectType(int effectType) {
        super.setEffectType(effectType);
    }

    /**
     * Shadow colour is ignored.
     */
    @Override
    public void setShadowColor(int color) {

    }

    /**
     * Colour-array shaders are ignored; the shader always comes from the dot tile.
     */
    @Override
    public void setShader(int[] shader, float alpha) {

    }

    protected void setShader() {
        if (mBitmap == null || mCanvas == null) {
            return;
        }

        // CLEAR mode wipes the tile to transparent whatever colour is passed, so the previous dot
        // does not show around the new one.
        mCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        int size = mBitmap.getWidth();
        Paint temp = new Paint(Paint.ANTI_ALIAS_FLAG);
        temp.setColor(getColor());
        temp.setStyle(Paint.Style.FILL);
        float half = size / 2.0f;
        // The circle fills the tile edge to edge, so tiled copies touch their neighbours.
        mCanvas.drawCircle(half, half, half, temp);
        // clear shader
        getPaint().setShader(null);
        getPaint().setShader(new BitmapShader(mBitmap,
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    public void setStrokeWidth(float f) {
        super.setStrokeWidth(f);
        // The width is truncated and kept at least 2 pixels; for example, 1.5 gives a 2 by 2 tile.
        int size = (int) f;
        if (size < 2) {
            size = 2;
        }
        mBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        setShader();
    }
}
