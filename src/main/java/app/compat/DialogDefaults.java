/*
 * Abstract holder of defaultMode, a constant set to 0 in a static block.
 */
package app.compat;

public abstract class DialogDefaults extends compatbase.CompatBase {
    public static final int defaultMode;

    static {
        defaultMode = 0;
    }
}
