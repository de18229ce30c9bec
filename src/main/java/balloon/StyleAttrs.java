/*
 * Exposes one static array of nine integer ids, shared by every user of the class.
 */
package balloon;

public abstract class StyleAttrs {
   public static final int[] attrs = new int[]{2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693};
}
