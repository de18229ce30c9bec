/*
 * Paint with two behaviors chosen by style at construction. SHADOW_PAINT ignores mask modes and
 * keeps a drop shadow in the stroke color, resized whenever the color or width changes. Any other
 * style, including EMBOSS, keeps the base mask handling and can carry a diagonal mirrored color
 * gradient.
 */
package brush;

import android.graphics.LinearGradient;
import android.graphics.Shader;

public class ShadowPaint extends BasePaint {

   public final static int
   EMBOSS = 0,
   SHADOW_PAINT = 1;
   
   public final int style;
   
   public ShadowPaint(int style) {
      super();
      this.style = style;
   }
   
   @Override
   public final void setMaskMode(int mask) {
      switch (style) {
         case SHADOW_PAINT:
            // no-op
            break;

         default:
            super.setMaskMode(mask);
            break;
      }
     
   }
   
   @Override
   public final void setColor(int color) {
      switch (style) {
         case SHADOW_PAINT:
            super.setColor(color);
            float width = getStrokeWidth();
            // The shadow blur equals the width and is offset by half the width on both axes, so
            // width 8 gives blur 8 and offset (4, 4).
            paint.setShadowLayer(width, width / 2f, width / 2f, color);
            break;
            
         default:
            super.setColor(color);
            break;
      }
      
   }
   
   @Override
   public final void setStrokeWidth(float width) {
      switch (style) {
         case SHADOW_PAINT:
            super.setStrokeWidth(width);
            paint.setShadowLayer(width, width / 2f, width / 2f, paint.getColor());
            break;

         default:
            super.setStrokeWidth(width);
            break;
      }
     
   }
   
   public void setGradient(LinearGradient g) {
      paint.setShader(g);
   }
   
   public void setGradientColors(int[] colors, float rippleHeight) {
      final int length = colors == null ? 0 : colors.length;

      // Fewer than two colors, or a height that is not positive (NaN included), is rejected.
      if (length <= 1 || !(rippleHeight > 0)) {
         throw new IllegalArgumentException("error params, please check again!");
      }

      LinearGradient g = new LinearGradient(0f, 0f, rippleHeight, rippleHeight, colors, null, Shader.TileMode.MIRROR);
      setGradient(g);
   }

}
