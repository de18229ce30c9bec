package app.picker;

/**
 * Told the position of the chosen font row and the font resource id at that position.
 */
public interface SelectionListener {
    void onItemChanged(int position, int fontId);
}
