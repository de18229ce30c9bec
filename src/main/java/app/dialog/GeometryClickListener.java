/*
 * Click handler for a GeometryDialog's buttons, with the branch chosen by the action code fixed at
 * construction.
 */
package app.dialog;

import android.view.View;

/**
 * Action 0 dismisses. Any other action opens a MaterialColorToolDialog over this dialog, which stays
 * open.
 */
public final class GeometryClickListener implements View.OnClickListener {
    public final int action;
    public final GeometryDialog dialog;

    public GeometryClickListener(GeometryDialog dialog, int action) {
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
            default: {
                MaterialColorToolDialog paletteDialog = new MaterialColorToolDialog();
                paletteDialog.listener = new ColorChangeListener(dialog, 2);
                // Uses the child fragment manager, so the palette is nested in this dialog and is
                // destroyed with it; its color changes go to ColorChangeListener action 2.
                paletteDialog.show(dialog.getChildFragmentManager(), null);
                return;
            }
        }
    }
}
