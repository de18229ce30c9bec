/*
 * Mutable 2D coordinate base class; BrushPath reuses instances through its pool, so the fields are
 * rewritten in place.
 */
package brush;

public class Point {
   public float x;
   public float y;
}
