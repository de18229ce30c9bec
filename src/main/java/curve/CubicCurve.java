package curve;

/**
 * One cubic Bézier segment of a brush stroke: its start, two control points and end.
 */
public final class CubicCurve {
   public Object start;
   public Object control1;
   public Object control2;
   public Object end;
}
