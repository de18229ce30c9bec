/*
 * Builds a configured paint tool from a numeric target id. The switch only picks and
 * pre-configures the concrete class. The shared steps after it then apply default red, the
 * target-1 translucent square look, stroke width, type and mask mode, in that order, so each
 * subclass's overridden setters can react. Ids not listed, including 1, get a plain BasePaint.
 */
package brush;

import android.graphics.Color;
import android.graphics.Paint;

public abstract class PaintFactory {

   /**
    * Fallback palette for targets 10 and 26 when the caller gives fewer than three colors.
    */
   public static final int[] DEFAULT_COLORS = new int[] {
            Color.parseColor("#2e7d32"), Color.parseColor("#ff6d00"),
            Color.parseColor("#d50000") };

   public static BasePaint create(int target, float strokeWidth,
            int[] paletteColors, float radius, int maskMode, String assetFile) {
      BasePaint paint;
      
      // the target id selects the paint type
      switch (target) {
         case 2:
            paint = new EraserPaint();
            break;
            
         case 3:
            paint = new ShadowPaint(ShadowPaint.SHADOW_PAINT);
            break;

         case 10:
            paint = new ShadowPaint(ShadowPaint.EMBOSS);
            
            // setGradientColors needs a height above 0, so 0 and negative heights are replaced.
            if (radius <= 0)
               radius = 5;
            
            if (paletteColors == null || paletteColors.length < 3) {
               paletteColors = DEFAULT_COLORS;
            }
            
            ((ShadowPaint) paint).setGradientColors(paletteColors, radius);
            break;

         case 14:
            paint = new GradientPaint();
            break;
            
         case 16:
            paint = new DoublePaint();
            break;

         case 17:
            paint = new RandomColorPaint();
            break;
            
         case 18:
            paint = new SimplePen();
            break;

         case 19:
            paint = new RandomWidthPen();
            break;
            
         case 20:
            paint = new ThinBrush();
            break;
            
         case 21:
            paint = new RandomSpreadPen();
            break;

         case 22:
            paint = new ScaledPen();
            break;
            
         case 23:
            paint = new GlowPaint();
            break;
            
         case 24:
            if (assetFile == null)
               paint = new BitmapBrush();
            else
               paint = new BitmapBrush(assetFile);
            break;
            
         case 25:
            paint = new PatternBrush(assetFile);
            break;
            
         case 26:
            paint = new GlowPaint();
            paint.colors = (paletteColors == null || paletteColors.length < 3) ? DEFAULT_COLORS 
            : paletteColors;
            break;

         default:
            paint = new BasePaint();
            break;
      }

      // RandomColorPaint is skipped so that its random palette color is kept.
      if (!(paint instanceof RandomColorPaint)) {
         paint.setColor(Color.RED);
      }
      
      // Alpha must be set after setColor, because Color.RED carries full alpha and setting the
      // color again would undo the 50.
      if (target == 1) {
         paint.paint.setAlpha(50);
         paint.setStrokeCap(Paint.Cap.SQUARE);
      }
      
      // Width is set before mask mode because BasePaint derives blur and emboss radii from the
      // current width.
      paint.setStrokeWidth(strokeWidth);
      paint.type = target;
      paint.setMaskMode(maskMode);

      return paint;
   }
}
