/*
 * Hides the soft keyboard for the clicked view, using that view's own context.
 */
package app.dialog;

import android.view.View;

import app.misc.ViewUtils;

public final class HideKeyboardListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		ViewUtils.hideKeyboard(v.getContext(), v);
	}
}
