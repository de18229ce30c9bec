/*
 * A Point built from x and y; StampBrush creates these for its samples and casts them back when
 * stamping.
 */
package brush;

public final class BrushPoint extends Point {
   public BrushPoint(float x, float y, float size) {
      this.x = x;
      this.y = y;
   }
}
