package brush;

/**
 * One coloured square of a PixelGrid stamp, kept so a redraw repeats the same pattern.
 */
public final class PixelCell {
   public final int x;
   public final int y;
   public final int color;

   public PixelCell(int x, int y, int color) {
      this.x = x;
      this.y = y;
      this.color = color;
   }
}
