/*
 * A PathRenderer whose paint starts at the thin stroke dimension. setStrokeWidth leaves the paint
 * alone and only stores double the width, which getScaledWidth returns: width 3 gives 6.
 */
package brush;

import android.content.Context;

import com.galleto.thien.paint.R;

import app.imagecodec.ImageProcessor;

public class ThinBrush extends PathRenderer {
   public float scaledWidth;

   public ThinBrush() {
      super();
      Context context = ImageProcessor.getApplication();
      this.paint.setStrokeWidth(context.getResources().getDimension(R.dimen.strokes_thin));
   }

   @Override
   public void setStrokeWidth(float width) {
      this.scaledWidth = width * 2.0F;
   }

   public float getScaledWidth() {
      return this.scaledWidth;
   }
}
