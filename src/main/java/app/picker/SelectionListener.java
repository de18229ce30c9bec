package app.picker;

/**
 * Notified with the previous position and the new position when the selection moves.
 */
public interface SelectionListener {
    void onItemChanged(int oldPosition, int newPosition);
}
