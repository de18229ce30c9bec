/*
 * Two-layer stroke: the main paint is drawn first, then a white mirror paint a third as wide is
 * drawn over the same path. The main paint always uses normal blur, and the mirror has no mask.
 */
package brush;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class DoublePaint extends BasePaint {
   /** Thinner stroke drawn over the main one */
   public final BasePaint mirror = new BasePaint();

   public DoublePaint() {
      super();
      mirror.setColor(Color.WHITE);
   }

   /** Not support for double pen */
   @Override
   public final void setMaskMode(int mask) {
      // The requested mode is ignored. super.setStrokeWidth also lands here, so the blur radius
      // follows every width change.
      super.setMaskMode(1);// normal: 1
   }

   @Override
   public final void setStrokeCap(Paint.Cap cap) {
      super.setStrokeCap(cap);
      mirror.paint.setStrokeCap(cap);
   }

   @Override
   public final void drawPath(Canvas canvas, RecordingPath path) {
      canvas.drawPath(path, paint);
      canvas.drawPath(path, mirror.paint);
   }


   @Override
   public final void setStrokeWidth(float width) {
      super.setStrokeWidth(width);
      mirror.setStrokeWidth(width / 3f);
      mirror.setMaskMode(0);
   }
}
