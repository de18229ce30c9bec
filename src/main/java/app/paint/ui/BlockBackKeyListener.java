package app.paint.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps a dialog open against every key, so dismissal has to come from code.
 */
public final class BlockBackKeyListener implements DialogInterface.OnKeyListener {
    public BlockBackKeyListener() {
    }

    // Consumes every key event, so keys cannot dismiss the dialog
    @Override
    public boolean onKey(DialogInterface dialog, int button, KeyEvent key) {
        return true;
    }
}
