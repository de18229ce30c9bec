package brush;

import android.graphics.Canvas;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * Pens 23 and 26: the stroke steps to the next colour every fifth curve, through colors when set
 * (pen 26) or else the rainbow of GradientPaint.
 */
public final class GlowPaint extends BasePaint {

   @Override
   public void drawPath(Canvas canvas, RecordingPath path) {
      if (!(path instanceof ColorPath)) {
         super.drawPath(canvas, path);
         return;
      }
      int[] palette = colors != null ? colors : GradientPaint.gradientColors;
      int color = paint.getColor();
      ArrayList<Path> segments = ((ColorPath) path).segments;
      for (int i = 0; i < segments.size(); i++) {
         paint.setColor(palette[i % palette.length]);
         canvas.drawPath(segments.get(i), paint);
      }
      paint.setColor(color);
   }

   /**
    * The whole stroke, also kept as one segment per colour. A new segment starts at the end of the
    * last curve, so the colours join without a gap.
    */
   public static final class ColorPath extends RecordingPath {
      public final ArrayList<Path> segments = new ArrayList<>();
      private int curves;
      private float endX, endY;

      private Path current() {
         if (segments.isEmpty()) segments.add(new Path());
         return segments.get(segments.size() - 1);
      }

      @Override
      public void moveTo(float x, float y) {
         super.moveTo(x, y);
         current().moveTo(x, y);
         endX = x;
         endY = y;
      }

      @Override
      public void lineTo(float x, float y) {
         super.lineTo(x, y);
         current().lineTo(x, y);
         endX = x;
         endY = y;
      }

      @Override
      public void quadTo(float x1, float y1, float x2, float y2) {
         super.quadTo(x1, y1, x2, y2);
         if (++curves % 5 == 0) {
            Path next = new Path();
            next.moveTo(endX, endY);
            segments.add(next);
         }
         current().quadTo(x1, y1, x2, y2);
         endX = x2;
         endY = y2;
      }
   }
}
