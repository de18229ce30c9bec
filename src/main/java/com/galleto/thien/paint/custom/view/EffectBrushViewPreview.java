/*
 * Previews a BrushEffect by drawing it along the parent's sample path into an offscreen bitmap.
 * setMode and setFilterEffect replace the effect and request a redraw.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import brush.BrushEffect;
import brush.EffectFactory;

public class EffectBrushViewPreview extends BrushViewDemo {
    public Canvas bitmapCanvas;
    public Bitmap bitmap;
    public BrushEffect effect;
    /**
     * Starts at -1 so that the constructor's setMode(0) differs from it and builds the first
     * effect.
     */
    public int mode = -1;

    public EffectBrushViewPreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setMode(0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // This call is needed because it builds the path that getPath returns. What it draws is
        // then covered by the fill below.
        super.onDraw(canvas);
        canvas.drawColor(-1);
        if (this.bitmap == null) {
            // The bitmap is sized once, at the first draw, and is not resized later.
            this.bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            this.bitmapCanvas = new Canvas(this.bitmap);
        }
        if (this.effect != null && this.bitmapCanvas != null) {
            this.bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.effect.draw(this.bitmapCanvas, getPath());
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
        }
    }

    public void setFilterEffect(int filterResId) {
        // A zero resource id is ignored. Otherwise the effect is rebuilt for the current mode,
        // with no shader.
        if (filterResId != 0) {
            this.effect = EffectFactory.create(this.mode, getResources().getDisplayMetrics().density * 4.0f, -65536, null, 0.0f, filterResId);
            invalidate();
        }
    }

    public void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            int c = mode == 17 ? -16711681 : -65536;
            int[] shader = mode == 10 ? new int[]{Color.parseColor("#B2660E"), Color.parseColor("#E89338"), Color.parseColor("#FF4081")} : null;
            // Four density-independent pixels, for example 10 px at density 2.5.
            float size = getResources().getDisplayMetrics().density * 4.0f;
            this.effect = EffectFactory.create(mode, size, c, shader, size, 0);
            invalidate();
        }
    }
}
