/*
 * Routes a picked color to one of several dialogs, chosen by action: the background selector's
 * custom color, the color picker, the geometry color, a material tool's listener, a three-color
 * combination, or text. The target is cast to the type its action expects, so an action paired
 * with the wrong dialog throws ClassCastException.
 */
package app.dialog;

import android.view.View;

import app.paint.ui2.ColorSelectionListener;

public final class ColorChangeListener implements ColorSelectionListener {

    public final int action;
    public final BaseDialogFragment target;

    /**
     * Shorthand that always uses action 4.
     */
    public ColorChangeListener(ColorCombinationDialog dialog) {
        action = 4;
        this.target = dialog;
    }

    public ColorChangeListener(BaseDialogFragment target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onColorSelected(int i) {
        switch (action) {
            case 0:
                ((BackgroundSelectorDialog) target).customColor = i;
                break;
            case 1: {
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) target;
                OnBrushChangeListener host = colorPickerDialog.callback;
                // Without a host, neither the color nor the penKey reset happens.
                if (host != null) {
                    host.onSizeChanged(i);
                    int selectedTool = colorPickerDialog.penKey;
                    // For penKey 10, 25 or 2, the key is reset to 0 and the host is sent preset
                    // (0, 0, null).
                    if (selectedTool == 10 || selectedTool == 25 || selectedTool == 2) {
                        colorPickerDialog.penKey = 0;
                        host.onPresetSelected(0, 0, null);
                    }
                }
                break;
            }
            case 2:
                GeometryDialog geometryDialog = (GeometryDialog) target;
                geometryDialog.color = i;
                ((View) geometryDialog.getBinding().d).setBackgroundColor(i);
                break;
            case 3: {
                ColorSelectionListener listener = ((MaterialColorToolDialog) target).listener;
                if (listener != null) {
                    listener.onColorSelected(i);
                }
                break;
            }
            case 4: {
                ColorCombinationDialog colorCombinationDialog = (ColorCombinationDialog) target;
                int selectedTarget = colorCombinationDialog.selectedTarget;
                // A selectedTarget of 0 sets the first color, 1 the second, and any other value
                // the third. For example, 2 or 7 both update endBtn.
                if (selectedTarget != 0) {
                    if (selectedTarget != 1) {
                        colorCombinationDialog.thirdColor = i;
                        ColorCombinationDialog.setButtonColor(colorCombinationDialog.binding.endBtn, i);
                    } else {
                        colorCombinationDialog.secondColor = i;
                        ColorCombinationDialog.setButtonColor(colorCombinationDialog.binding.midBtn, i);
                    }
                } else {
                    colorCombinationDialog.firstColor = i;
                    ColorCombinationDialog.setButtonColor(colorCombinationDialog.binding.startBtn, i);
                }
                // All three colors are reapplied on every pick, not just the one that changed.
                colorCombinationDialog.applyColors(colorCombinationDialog.firstColor, colorCombinationDialog.secondColor, colorCombinationDialog.thirdColor);
                break;
            }
            default:
                ((TextDialogFragment) target).onPreviewSizeChanged(5, i);
                break;
        }
    }
}
