/*
 * Path that copies each moveTo, lineTo, quadTo and cubicTo into the single static NOW_PATH while
 * the static recording flag is set, so the area of the current stroke can later serve as a clip.
 * Other Path operations are not copied, and this state is shared by every instance.
 */
package brush;

import android.graphics.Path;

public class RecordingPath extends Path {
   public static final Path NOW_PATH = new Path();
   /**Start recording*/
   public static boolean recording;

   public RecordingPath() {
   }

   @Override
   public final void cubicTo(float x1, float y1, float x2, float y2, float x3,
            float y3) {
      super.cubicTo(x1, y1, x2, y2, x3, y3);
      
      if (recording) {
         NOW_PATH.cubicTo(x1, y1, x2, y2, x3, y3);
      }
   }

   @Override
   public void lineTo(float x, float y) {
      super.lineTo(x, y);
      
      if (recording) {
         NOW_PATH.lineTo(x, y);
      }      
   }

   @Override
   public void moveTo(float x, float y) {
      super.moveTo(x, y);
      if (recording) {
         NOW_PATH.moveTo(x, y);
      }
   }

   @Override
   public void quadTo(float x1, float y1, float x2, float y2) {
      super.quadTo(x1, y1, x2, y2);
      if (recording) {
         NOW_PATH.quadTo(x1, y1, x2, y2);
      }
   }
}
