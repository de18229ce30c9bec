/*
 * Rainbow stroke whose color comes from a mirrored seven-color linear gradient that is rebuilt for
 * each stroke width. setColor is ignored, so the factory's default red never applies.
 */
package brush;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;

public final class GradientPaint extends BasePaint {
   public final static int gradientColors[] = new int[] {
            Color.rgb(234, 50, 35), Color.rgb(240, 146, 54),
            Color.rgb(255, 253, 84), Color.rgb(62, 139, 38),
            Color.rgb(85, 189, 191), Color.rgb(57, 19, 146),
            Color.rgb(130, 30, 137) };

   @Override
   public final void setColor(int color) {
      // no-op
   }

   @Override
   public final void setStrokeWidth(float width) {
      super.setStrokeWidth(width);
      updateGradient(width);
   }
   
   public GradientPaint() {
      super();
      updateGradient(getStrokeWidth());
   }
   
   public final void updateGradient(float strokeWidth) {
      // The gradient spans ten stroke widths, so width 5 gives a 50 px band. The 90-degree
      // rotation turns it from vertical to horizontal, and MIRROR reverses it in each following
      // band.
      Shader gradient = new LinearGradient(0, 0, 0, strokeWidth * 10,
               gradientColors, null, Shader.TileMode.MIRROR);
      
      Matrix gradientMatrix = new Matrix();
      gradientMatrix.setRotate(90);
      gradient.setLocalMatrix(gradientMatrix);
      
      paint.setShader(gradient);
   }
}
