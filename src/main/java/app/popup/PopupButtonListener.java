/*
 * Click listener for the popup's buttons. After a null check on the dialog, it reports the choice
 * with the dialog's tag to the dialog's PopupListener, if one is set, and then dismisses the
 * dialog.
 */
package app.popup;

import android.view.View;

import runtime.NullCheckUtils;

public final class PopupButtonListener implements View.OnClickListener {

	public final int action;
	public final PopupDialog dialog;

	public PopupButtonListener(PopupDialog popupDialog, int i) {
		this.action = i;
		this.dialog = popupDialog;
	}

	@Override
	public final void onClick(View view) {
		int i = this.action;
		PopupDialog popupDialog = this.dialog;
		// Only action 0 is treated as negative, and any other value is positive; PopupDialog
		// passes 0 for the cancel button and 1 for the ok button.
		switch (i) {
			case 0:
				NullCheckUtils.checkParameter(popupDialog, "this$0");
				// The listener is read before dismiss, because tearing the dialog down clears
				// it.
				PopupListener popupListener = popupDialog.listener;
				if (popupListener != null) {
					popupListener.onNegative(popupDialog.getTag());
				}
				popupDialog.dismiss();
				break;
			default:
				NullCheckUtils.checkParameter(popupDialog, "this$0");
				PopupListener popupListener2 = popupDialog.listener;
				if (popupListener2 != null) {
					popupListener2.onPositive(popupDialog.getTag());
				}
				popupDialog.dismiss();
				break;
		}
	}
}
