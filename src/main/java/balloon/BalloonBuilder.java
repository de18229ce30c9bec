/*
 * Holds the editable defaults for a balloon: icon at the start, a 28 dp square icon, 8 dp padding,
 * tint -1 and empty text. The dp sizes are read from the system display metrics, not from the
 * passed context.
 */
package balloon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import k.f_2;

public final class BalloonBuilder {
   public final String text;
   public IconGravity gravity;
   public Drawable icon;
   public int iconWidth;
   public int iconHeight;
   public int padding;
   public int tint;

   public BalloonBuilder(Context context) {
      super();
      this.gravity = IconGravity.START;
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 28 dp at density 2.0 gives 56.0 before f_2.Y
      // yields the int field.
      this.iconWidth = f_2.Y(TypedValue.applyDimension(1, 28.0F, Resources.getSystem().getDisplayMetrics()));
      this.iconHeight = f_2.Y(TypedValue.applyDimension(1, 28.0F, Resources.getSystem().getDisplayMetrics()));
      this.padding = f_2.Y(TypedValue.applyDimension(1, 8.0F, Resources.getSystem().getDisplayMetrics()));
      this.tint = -1;
      this.text = "";
   }
}
