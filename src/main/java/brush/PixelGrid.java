/*
 * Stamp point for the pixel brush: a center plus a list of colored cells that ShapeBrush fills on
 * the first draw and replays afterwards.
 */
package brush;

import com.galleto.thien.paint.R;

import java.util.ArrayList;

import app.imagecodec.ImageProcessor;

public final class PixelGrid extends Point {
   /**
    * Read once from a dimension resource when the class loads, so the application must be
    * available by then.
    */
   public static final int CELL_SIZE = ImageProcessor.getApplication()
            .getResources().getDimensionPixelSize(R.dimen.pixel_size);

   public final ArrayList<PixelCell> cells;
   public int halfSize;

   public PixelGrid(int x, int y) {
      cells = new ArrayList<PixelCell>();
      this.x = x;
      this.y = y;
      halfSize = 20;
   }
}
