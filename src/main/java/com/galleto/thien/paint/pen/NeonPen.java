/*
 * Paints each path twice with the same geometry: first the pen's own stroke, then a white inner
 * stroke a third as wide. Width and cap changes are mirrored onto the inner pen. Transfer modes
 * and shadow colours are refused and only logged.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Xfermode;
import android.util.Log;

public class NeonPen extends Pen {

    private Pen mInner = new Pen();

    public NeonPen() {
        super();
        mInner.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas, Path path) {
        // The outer stroke is drawn first so the white core lies on top of it.
        super.draw(canvas, path);
        mInner.draw(canvas, path);
    }

    @Override
    public void setEffectType(int effect) {
        // Any requested effect is replaced by type 1 for the outer stroke; the inner pen keeps the
        // type that setStrokeWidth gives it.
        super.setEffectType(1);
    }

    @Override
    public void setXfermode(Xfermode xfermode) {
        Log.d("NeonPen", "no support xfermode");
    }

    @Override
    public void setShadowColor(int color) {
        Log.d("NeonPen", "no support shadow");
    }

    @Override
    public void setStrokeCap(Paint.Cap cap) {
        super.setStrokeCap(cap);
        mInner.getPaint().setStrokeCap(cap);
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        super.setStrokeWidth(strokeWidth);
        mInner.setStrokeWidth(strokeWidth / 3f);

        //draw white point,skip blur effect
        mInner.setEffectType(0);
    }
}
