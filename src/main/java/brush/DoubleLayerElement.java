/*
 * Star stamp with a smaller white star drawn over it at the same center and rotation.
 */
package brush;

import static app.misc.ViewUtils.RAND;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class DoubleLayerElement extends StarPoint {

   public final StarPoint shadow;

   public DoubleLayerElement(float x, float y, float radius,
            float innerRadius, int color, float rotation) {
      super(x, y, radius, innerRadius, color, rotation);
      // The shadow radius is 0.375 to 0.625 of the main radius, so radius 8 gives 3 to 5. The
      // inner radius is scaled by the same ratio, and the color keeps the main alpha with RGB
      // forced to white.
      float shadowRadius = (RAND.nextFloat() + 1.5f) * radius / 4;
      shadow = new StarPoint(x, y, shadowRadius,
               shadowRadius * innerRadius / radius,
               (color >> 24 & 0xff) << 24 | 0xff0000 | 0xff00 | 0xff,
               rotation);
   }

   @Override
   public final void drawStar(Canvas canvas, Paint p) {
      super.drawStar(canvas, p);
      shadow.drawStar(canvas, p);
   }
}
