/*
 * Immutable circular stamp point with a radius and its own opacity.
 */
package brush;

public final class CircleElement  extends Point {
   /** 0 to 255: zero for fully transparent, 255 for fully opaque*/
   public final int alpha;
   public final float radius;

   public CircleElement(float x, float y, float radius, int alpha) {
      this.x = x;
      this.y = y;
      // A zero or negative radius is rejected, while alpha is clamped instead, so 300 becomes 255
      // and -4 becomes 0.
      if (radius <= 0)
         throw new IllegalArgumentException("radius must > 0");
      this.radius = radius;
      if (alpha < 0)
         alpha = 0;
      if (alpha > 255)
         alpha = 255;
      this.alpha = alpha;
   }
}
