/*
 * Turns the checked radio button of the background dialog into that dialog's backgroundIndex,
 * which the OK button later reports to the host.
 */
package app.dialog;

import android.widget.RadioGroup;

import com.galleto.thien.paint.R;

public final class BackgroundCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final BackgroundSelectorDialog dialog;

    public BackgroundCheckListener(BackgroundSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkId) {
        if (checkId == R.id.bgWhite) {
            dialog.backgroundIndex = 0;
        } else if (checkId == R.id.bgBlack) {
            dialog.backgroundIndex = 1;
        } else if (checkId == R.id.bgMemo) {
            dialog.backgroundIndex = 2;
        } else if (checkId == R.id.bgMemo2) {
            // The index values are not in radio order: bgMemo2 is 4, customColor is 5 and
            // transparentColor is 6. No button maps to 3, and an unlisted id leaves the index as
            // it was.
            dialog.backgroundIndex = 4;
        } else if (checkId == R.id.transparentColor) {
            dialog.backgroundIndex = 6;
        } else if (checkId == R.id.customColor) {
            dialog.backgroundIndex = 5;
        }
    }
}
