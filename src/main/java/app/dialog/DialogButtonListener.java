/*
 * Click handler for the three ColorPickerDialog buttons, with the branch chosen by the action code
 * fixed at construction.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

/**
 * Action 0 dismisses. Action 1 opens ColorCombinationDialog. Any other action does the same with a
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
                ColorCombinationDialog gradientDialog = new ColorCombinationDialog();
                // Shown through the parent fragment manager, so the new dialog is a sibling and
                // survives the dismissal on the next line, which a child of this dialog would not.
                gradientDialog.show(dialog.getParentFragmentManager(), null);
                dialog.dismiss();
                return;
            }
            default: {
                Bundle bundle = new Bundle();
                // This argument is the only difference from action 1.
                bundle.putInt("type", 26);
                ColorCombinationDialog gradientDialog = new ColorCombinationDialog();
                gradientDialog.setArguments(bundle);
                gradientDialog.show(dialog.getParentFragmentManager(), null);
                dialog.dismiss();
                return;
            }
        }
    }
}
