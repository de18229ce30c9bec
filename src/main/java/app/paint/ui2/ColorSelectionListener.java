/*
 * Callback receiving a chosen colour as a packed int.
 */
package app.paint.ui2;

public interface ColorSelectionListener {

    void onColorSelected(int color);

}
