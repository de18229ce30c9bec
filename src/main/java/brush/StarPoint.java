/*
 * A Point that also carries a five-pointed star's radii, rotation and colour. drawStar builds the
 * outline Path on the first draw and reuses the cached path afterwards. Moving x or y after the
 * first draw does not move the star.
 */
package brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class StarPoint extends Point {
   public Path path;
   public final int color;
   public final int sides;
   public final float outerRadius;
   public final float innerRadius;
   public final float rotation;

   public StarPoint(float x, float y, float outerRadius, float innerRadius, int color, float rotation) {
      this.x = x;
      this.y = y;
      this.sides = 5;
      this.outerRadius = outerRadius;
      this.innerRadius = innerRadius;
      this.rotation = rotation;
      this.color = color;
   }

   public void drawStar(Canvas canvas, Paint paint) {
      Path cached = this.path;
      int color = this.color;
      if (cached != null) {
         // The given paint keeps this colour after the call.
         paint.setColor(color);
         canvas.drawPath(this.path, paint);
      } else {
         float centerX = this.x;
         float centerY = this.y;
         this.path = new Path();
         int sides = this.sides;
         // Angle from a tip to the next inner vertex: π/5, or 36°, for five sides.
         double halfStep = Math.PI / sides;
         float rotation = this.rotation;
         // Rotation is in degrees; the rotated coordinates are later subtracted from centerY
         // because screen y grows downward.
         float cos = (float)Math.cos(rotation * Math.PI / 180.0);
         float sin = (float)Math.sin(rotation * Math.PI / 180.0);
         Path starPath = this.path;
         float outer = this.outerRadius;
         // Start at the top tip, then alternate inner and outer vertices, rotated around the center
         starPath.moveTo(0.0F * cos - outer * sin + centerX, centerY - (outer * cos + 0.0F * sin));
         // Starts at π/2, straight up. Each pass steps down half a step to an inner vertex, then
         // another half step to the next tip. Five passes visit ten vertices and end on the
         // starting tip, up to rounding. With outer radius 10 and rotation 0 the start is
         // (centerX, centerY - 10).
         double angle = 1.5707963267948966;

         for (int i = 0; i < sides; ++i) {
            double innerAngle = angle - halfStep;
            float inner = this.innerRadius;
            float innerX = (float)(inner * Math.cos(innerAngle));
            float innerY = (float)(inner * Math.sin(innerAngle));
            this.path.lineTo(innerX * cos - innerY * sin + centerX, centerY - (innerY * cos + innerX * sin));
            angle = innerAngle - halfStep;
            float outerX = (float)(Math.cos(angle) * outer);
            float outerY = (float)(Math.sin(angle) * outer);
            this.path.lineTo(outerX * cos - outerY * sin + centerX, centerY - (outerY * cos + outerX * sin));
         }

         paint.setColor(color);
         canvas.drawPath(this.path, paint);
      }

   }
}
