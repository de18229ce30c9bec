package guide;

import android.os.Bundle;

import app.popup.PopupDialog;

/**
 * Builds a PopupDialog from its texts: title and cancel may be null (hidden), icon -1 shows none.
 * The host learns which button was pressed through PopupListener, by the tag the dialog is shown
 * with.
 */
public final class PopupDialogFactory {
    public static PopupDialog createConfirmDialog(String title, String message, int icon, String ok, String cancel) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("icon", icon);
        args.putString("ok", ok);
        args.putString("cancel", cancel);
        PopupDialog dialog = new PopupDialog();
        dialog.setArguments(args);
        return dialog;
    }
}
