/*
 * Holds a fixed colour table as packed ARGB ints.
 */
package app.picker;

import android.graphics.Color;

/**
 * The colours offered by the colour tool: the material 500 shades, then greys from white to black.
 */
public final class ColorPalette {
    /**
     * The 23 entries are parsed once, when the class loads. A "#RRGGBB" string parses as fully
     * opaque, and the five greys are at indices 18 to 22.
     */
    public static final int[] COLORS = {
            Color.parseColor("#F44336"), Color.parseColor("#E91E63"), Color.parseColor("#9C27B0"),
            Color.parseColor("#673AB7"), Color.parseColor("#3F51B5"), Color.parseColor("#2196F3"),
            Color.parseColor("#03A9F4"), Color.parseColor("#00BCD4"), Color.parseColor("#009688"),
            Color.parseColor("#4CAF50"), Color.parseColor("#8BC34A"), Color.parseColor("#CDDC39"),
            Color.parseColor("#FFEB3B"), Color.parseColor("#FFC107"), Color.parseColor("#FF9800"),
            Color.parseColor("#FF5722"), Color.parseColor("#795548"), Color.parseColor("#607D8B"),
            Color.WHITE, Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK};

    /**
     * The class holds only the constant and is not meant to be instantiated.
     */
    private ColorPalette() {
    }
}
