/*
 * Circle brush that gives each dot its own random opacity: points become CircleElements sized by
 * the pen's width, and drawing sets each dot's alpha on the shared paint before the circle is
 * drawn.
 */
package brush;

import static app.misc.ViewUtils.RAND;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class AlphaDotBrush extends ShapeBrush {
   public AlphaDotBrush(SimplePen simplePen) {
      super(simplePen, 1);
   }

   @Override
   public final Point createPoint(float x, float y) {
      return createCircle(x, y);
   }

   @Override
   public final void drawStamp(Canvas canvas, Bitmap cache, Paint p,
            Point circleElement) {
      drawCircle(canvas, cache, p, (CircleElement) circleElement);
   }

   @Override
   public final CircleElement createCircle(float x, float y) {
      // Alpha is 50 plus 0 to 205, so 50 to 255, and a dot is never fully transparent.
      return new CircleElement(x, y, ((SimplePen) pen).getWidth(),
               RAND.nextInt(206) + 50);
   }

   @Override
   public final void drawCircle(Canvas canvas, Bitmap cache, Paint p,
            CircleElement circleElement) {
      p.setAlpha(circleElement.alpha);
      super.drawCircle(canvas, cache, p, circleElement);
   }

}
