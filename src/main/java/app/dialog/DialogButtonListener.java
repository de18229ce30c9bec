package app.dialog;

import android.os.Bundle;
import android.view.View;

/**
 * Action 0 dismisses. Action 1 opens GradientColorDialog. Any other action does the same with a
 * "type" argument of 26.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final ColorPickerDialog dialog;

    public DialogButtonListener(ColorPickerDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                dialog.dismiss();
                return;
            }
            case 1: {
                OnColorSelectedListener listener = dialog.colorListener;
                GradientColorDialog gradientDialog = new GradientColorDialog();
                gradientDialog.colorListener = listener;
                gradientDialog.show(dialog.getParentFragmentManager(), null);
                // The listener is cleared before dismiss, so only the new dialog keeps it.
                dialog.colorListener = null;
                dialog.dismiss();
                return;
            }
            default: {
                OnColorSelectedListener listener = dialog.colorListener;
                Bundle bundle = new Bundle();
                // This is the only difference from action 1.
                bundle.putInt("type", 26);
                GradientColorDialog gradientDialog = new GradientColorDialog();
                gradientDialog.setArguments(bundle);
                gradientDialog.colorListener = listener;
                gradientDialog.show(dialog.getParentFragmentManager(), null);
                dialog.colorListener = null;
                dialog.dismiss();
                return;
            }
        }
    }
}
