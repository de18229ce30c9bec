/*
 * Pen that records twice the requested stroke width in width for circle stamps and leaves the
 * paint at the thin-stroke dimension set in the constructor. width is 0 until setStrokeWidth runs.
 */
package brush;

import android.content.Context;

import app.imagecodec.ImageProcessor;
import com.galleto.thien.paint.R;

public class SimplePen extends PathRenderer {
   public float width;

   public SimplePen() {
      super();
      Context applicationContext = ImageProcessor.getApplication();
      
      float value = applicationContext.getResources()
               .getDimension(R.dimen.strokes_thin);
      paint.setStrokeWidth(value);
   }
   
   @Override
   public final void setStrokeWidth(float width) {
      this.width = width * 2;
   }
   
   public float getWidth() {
      return width;
   }

}
