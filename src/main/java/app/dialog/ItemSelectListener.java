package app.dialog;

import app.picker.PreviewItem;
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
        // Action 0 reports the effect; any other action reports the pen type, tile position and asset.
        // callback must be set, since BaseDialogFragment clears it on dismiss, view destruction,
        // destroy and detach.
        if (this.action == 0) {
            this.fragment.callback.onOpacityChanged(data.effect);
        } else {
            this.fragment.callback.onPresetSelected(data.shapeType, data.position, data.assetPath);
        }
    }
}
