package pair;

/**
 * The two control points computed around one stroke point.
 */
public final class ControlPair {
   public Object first;
   public Object second;

   /** The int is a class-merge tag of the compiled form; nothing depends on it. */
   public ControlPair(int tag) {
   }
}
