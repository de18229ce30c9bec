/*
 * Callbacks through which brush dialogs report type, preset, colors, width, size, opacity, preview
 * size and reset changes.
 */
package app.dialog;

public interface OnBrushChangeListener {
    void onTypeChanged(int brushType);
    void onPresetSelected(int brushType, int brushPreset, String param);
    void onColorsChanged(int[] colors);
    void onWidthChanged(float width);
    void onSizeChanged(int height);
    void onOpacityChanged(int opacity);
    void onPreviewSizeChanged(int index, int color);
    void onReset();
}
