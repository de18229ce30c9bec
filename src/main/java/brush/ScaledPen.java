package brush;

import android.content.Context;

import com.galleto.thien.paint.R;

import app.imagecodec.ImageProcessor;

public final class ScaledPen extends PathRenderer {
   /** Default: R.dimen.strokes_thin */
   public int widthPx;
   
   public ScaledPen() {
      super();
      Context applicationContext = ImageProcessor.getApplication();
      
      float value = applicationContext.getResources()
               .getDimension(R.dimen.strokes_thin);
      paint.setStrokeWidth(value);
      // Starts as the base dimension truncated to whole pixels.
      widthPx = (int) value;
   }
   
   @Override
   public final void setStrokeWidth(float width) {
      // Stores the width in whole pixels, as the constructor does; the paint width is not changed.
      widthPx = (int) width; 
   }
}
