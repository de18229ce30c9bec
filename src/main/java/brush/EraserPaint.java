/*
 * Eraser stroke: the CLEAR transfer mode wipes the pixels under the path to transparent instead of
 * painting a color.
 */
package brush;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class EraserPaint extends BasePaint {
   
   public EraserPaint() {
      super();
      
      setColor(Color.TRANSPARENT);
      PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
      paint.setXfermode(mode);
   }
}
