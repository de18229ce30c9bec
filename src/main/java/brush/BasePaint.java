/*
 * Base paint tool wrapping one android Paint, set up as an anti-aliased, round-capped red stroke
 * of width 5 with no mask filter until setMaskMode runs. Subclasses override the PaintTool setters
 * to add effects. Stroke width and mask filter are linked: blur and emboss radii come from the
 * current width, so setStrokeWidth reapplies the stored mask mode to keep the filter in step.
 */
package brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;

public class BasePaint implements PaintTool {
   public static final Paint.Style defaultStyle = Paint.Style.STROKE;
   public static final Paint.Join defaultJoin = Paint.Join.ROUND;
   public static final Paint.Cap defaultCap = Paint.Cap.ROUND;
   public static final Paint defaultPaint = new Paint();

   public final Paint paint;
   /**
    * Target id that PaintFactory stores after building the paint.
    */
   public int type;
   public int maskMode;
   public boolean drawEnabled;

   /**
    * PaintFactory sets this only for target 26.
    */
   public int[] colors;

   public BasePaint() {
      maskMode = 0;
      drawEnabled = true;

      paint = new Paint();

      paint.setAntiAlias(true);
      paint.setDither(true);
      paint.setColor(Color.RED);
      paint.setStyle(defaultStyle);
      paint.setStrokeJoin(defaultJoin);
      paint.setStrokeCap(defaultCap);
      paint.setStrokeWidth(5);
      paint.setAlpha(255);
      paint.setXfermode(null);
   }

   @Override
   public void setMaskMode(int mask) {
      maskMode = mask;

      // Modes 1 to 4 pick a blur style whose radius equals the stroke width. Modes 5 and 6 emboss
      // with opposite light directions and a blur of 0.2 or 0.5 times the width, so width 10 gives
      // 2 or 5. Any other value removes the filter.
      switch (mask) {
         case 1:
            paint.setMaskFilter(new BlurMaskFilter(getStrokeWidth(), BlurMaskFilter.Blur.NORMAL));
            break;

         case 2:
            paint.setMaskFilter(new BlurMaskFilter(getStrokeWidth(), BlurMaskFilter.Blur.SOLID));
            break;

         case 3:
            paint.setMaskFilter(new BlurMaskFilter(getStrokeWidth(), BlurMaskFilter.Blur.OUTER));
            break;

         case 4:
            paint.setMaskFilter(new BlurMaskFilter(getStrokeWidth(), BlurMaskFilter.Blur.INNER));
            break;
         case 5:
            paint.setMaskFilter(new EmbossMaskFilter(new float[] { 1, -5, 1 }, 0.8f, 8, 0.2f * getStrokeWidth()));
            break;
         case 6:
            paint.setMaskFilter(new EmbossMaskFilter(new float[] { 1, 5, 1 }, 0.5f, 8, 0.5f * getStrokeWidth()));
            break;

         default:
            paint.setMaskFilter(null);
            break;
      }
   }

   @Override
   public void setStrokeCap(Paint.Cap cap) {
      paint.setStrokeCap(cap);
   }

   @Override
   public void setColor(int color) {
      paint.setColor(color);
   }

   @Override
   public void drawPath(Canvas canvas, RecordingPath path) {
      canvas.drawPath(path, paint);
   }

   @Override
   public void setStrokeWidth(float width) {
      paint.setStrokeWidth(width);
      setMaskMode(maskMode);
   }

   public final float getStrokeWidth() {
      return paint.getStrokeWidth();
   }

}
