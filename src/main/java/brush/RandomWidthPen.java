/*
 * Each getWidth call returns a new width from half up to just under the full width, so 12 gives 6
 * to 12.
 */
package brush;

import static app.misc.ViewUtils.RAND;

public final class RandomWidthPen extends SimplePen {
   @Override
   public final float getWidth() {
      float w = super.getWidth();

      return (RAND.nextFloat() * w) / 2 + w / 2;
   }
}
