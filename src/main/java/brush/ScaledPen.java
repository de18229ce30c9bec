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
      Context app = ImageProcessor.getApplication();
      final float baseStroke = app.getResources().getDimension(R.dimen.strokes_thin);
      // Stores the width as a truncated multiple of strokes_thin, e.g. width 10 with base 4 gives
      // 2. Widths below the base give 0, and the paint width is not changed.
      widthPx = (int) (width / baseStroke); 
   }
}
