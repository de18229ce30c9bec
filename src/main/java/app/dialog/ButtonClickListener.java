/*
 * Handles the four buttons of BackgroundSelectorDialog, chosen by action. Actions 0 and 1 start
 * the gallery and camera pickers through the dialog's shared photoHelper. Action 2 reports the
 * choice and closes the dialog. Any other action swaps the dialog for PhotoLibraryFragment.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.paint.ui.ImageResultHandler;
import app.paint.ui.PhotoActivityBase;

public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    public final BackgroundSelectorDialog dialog;

    public ButtonClickListener(BackgroundSelectorDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ImageResultHandler imageResultHandler = dialog.photoHelper;
                // The code must be set before selectHandler, which builds pendingAction from it.
                // onCreate restores it in the same order.
                imageResultHandler.requestCode = 9999;
                imageResultHandler.selectHandler();
                PhotoActivityBase pendingAction = imageResultHandler.pendingAction;
                if (pendingAction != null) {
                    pendingAction.launch();
                }
                return;
            }
            case 1: {
                ImageResultHandler imageResultHandler = dialog.photoHelper;
                imageResultHandler.requestCode = 10001;
                imageResultHandler.selectHandler();
                PhotoActivityBase pendingAction = imageResultHandler.pendingAction;
                if (pendingAction != null) {
                    pendingAction.launch();
                }
                return;
            }
            case 2: {
                OnBrushChangeListener host = dialog.callback;
                if (host != null) {
                    // Both values are always sent. With index 0 the host still receives
                    // customColor, for example 0xFF000000.
                    host.onPreviewSizeChanged(dialog.backgroundIndex, dialog.customColor);
                }
                try {
                    // DialogFragment.dismiss commits a fragment transaction, and that throws
                    // IllegalStateException once the state has been saved.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                Bundle bundle = new Bundle();
                // Uses the keys "width" and "height", which PhotoLibraryFragment reads, not this
                // dialog's "width_target" keys.
                bundle.putInt("width", dialog.targetWidth);
                bundle.putInt("height", dialog.targetHeight);
                PhotoLibraryFragment fragment = new PhotoLibraryFragment();
                fragment.setArguments(bundle);
                // The library is shown on the parent manager first, so it stays open after this
                // dialog is dismissed.
                fragment.show(dialog.getParentFragmentManager(), "PhotoLibraryFragment");
                dialog.dismiss();
                return;
        }
    }
}
