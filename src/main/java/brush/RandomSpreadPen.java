/*
 * Thin-brush pen with a spread of twice the stroke width and a stamp size that is randomized on
 * each call to getScaledWidth.
 */
package brush;

import static app.misc.ViewUtils.RAND;

public final class RandomSpreadPen extends ThinBrush {
  public float spread;
  
  @Override
   public final void setStrokeWidth(float width) {
     super.setStrokeWidth(width);
     spread = width * 2;
   }
   
   @Override
   public final float getScaledWidth() {
     float w = scaledWidth;
     // random factor in [0.5, 1)
     return (RAND.nextFloat() + 1f) * w / 2;
   }
}
