package app.picker;

/**
 * Told which tile of a PatternAdapter was tapped.
 */
public interface PreviewSelectListener {
    void onItemSelected(PreviewItem item);
}
