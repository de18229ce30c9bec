package app.dialog;

import app.brush.PreviewItem;
import app.picker.PreviewSelectListener;

public final class ItemSelectListener implements PreviewSelectListener {

    public final int action;
    public final BrushSelectorDialog fragment;

    public ItemSelectListener(BrushSelectorDialog brushSelectorDialog, int action) {
        this.action = action;
        this.fragment = brushSelectorDialog;
    }

    @Override
    public final void onItemSelected(PreviewItem data) {
        // Action 0 reports a preset id; any other action reports brush type, size and name.
        // callback must be set, since BaseDialogFragment clears it on dismiss, view destruction,
        // destroy and detach.
        if (this.action == 0) {
            this.fragment.callback.onPresetSelected(data.presetId);
        } else {
            int zero = BrushSelectorDialog.ZERO;
            this.fragment.callback.onBrushSelected(data.brushType, data.brushSize, data.brushName);
        }
    }
}
