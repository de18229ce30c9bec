/*
 * Paints a color wheel inside the drawable's bounds. draw rebuilds both gradients from the current
 * bounds on each call and fills the same circle twice, hue first and white overlay second. The
 * bitmap passed to the constructor goes to BitmapDrawable, but this draw never paints it. Alpha
 * and color filter changes reach only the hue paint.
 */
package app.colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

/**
 * 색조(hue) 스윕 그라디언트 위에 중심의 흰색에서 투명으로 바래는 방사형 그라디언트를 겹쳐 원형 색상환을 그립니다.
 */
public final class HueRingDrawable extends BitmapDrawable
    {
      /**
       * The two paints are reused across draws; only their shaders are replaced.
       */
      public final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

      public final Paint radialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

      public HueRingDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
      }



      @Override
      public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
      }

      @Override
      public void setAlpha(int alpha) {
        // Only the hue layer fades; the white overlay keeps full opacity.
        sweepPaint.setAlpha(alpha);
      }

      @Override
      public void setColorFilter(ColorFilter cf) {
        sweepPaint.setColorFilter(cf);
      }


      @Override
      public void draw(Canvas canvas) {
        final int width = getBounds().width();
        final int height = getBounds().height();
        final float cx = 0.5f * width;
        final float cy = 0.5f * height;
        // Half the shorter side, so the circle fits the bounds. Bounds of 200 by 100 give center
        // (100, 50) and radius 50.
        float outer_radius = Math.min(width, height) * 0.5f;


        // The sweep starts at the positive x axis and turns clockwise in screen coordinates. Red
        // sits at both ends so the seam shows no jump, and the other stops fall about every sixth
        // of the turn.
        final SweepGradient mShader = new SweepGradient(
            cx, cy,
            new int[]{
                Color.RED,
                Color.MAGENTA,
                Color.BLUE,
                Color.CYAN,
                Color.GREEN,
                Color.YELLOW,
                Color.RED,
            },
            /* positions = */ new float[]{
            0.0f, 0.166f, 0.333f, 0.499f,
            0.666f, 0.833f, 0.999f
        });


        Paint mPaint = this.sweepPaint;
        mPaint.setShader(mShader);



        // Opaque white at the center fades to fully transparent white at the rim.
        Shader radialShader = new RadialGradient(
            cx, cy,
            outer_radius,
            Color.WHITE, 0x00ffffff,
            Shader.TileMode.CLAMP);

        Paint mRadialPaint = this.radialPaint;
        mRadialPaint.setShader(radialShader);



        // The order matters: drawing the overlay first would let the hue layer cover the white
        // center.
        canvas.drawCircle(cx, cy, outer_radius, mPaint);
        canvas.drawCircle(cx, cy, outer_radius, mRadialPaint);
      }
    }
