/*
 * Two constants, ALWAYS and LAST; the shown code gives them no behavior of their own.
 */
package app.colorpicker;

public enum DisplayMode {
    ALWAYS, LAST;

    DisplayMode() {
    }
}
