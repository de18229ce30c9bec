package curve;

/**
 * One cubic Bézier segment of a brush stroke: its start, two control points and end.
 */
public final class CubicCurve {
   public Object start;
   public Object control1;
   public Object control2;
   public Object end;

   /** The two ints are class-merge tags of the compiled form; nothing depends on them. */
   public CubicCurve(int tag, int unused) {
   }
}
