/*
 * After each edit, copies the trimmed input text into the dialog's result view and then refreshes
 * the gradient preview.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import runtime.NullCheckUtils;
import kotlin.text.StringsKt;

public final class ResultTextWatcher implements TextWatcher {
	public final TextDialogFragment fragment;

	public ResultTextWatcher(TextDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		String text;
		// A null Editable is ignored. Otherwise resultView must already be set, or
		// throwUninitialized fails.
		if (editable != null) {
			TextDialogFragment context = this.fragment;
			TextView txtView = context.resultView;
			if (txtView == null) {
				NullCheckUtils.throwUninitialized("tvResult");
				throw null;
			}
			text = editable.toString();
			txtView.setText(StringsKt.trim(text).toString());
			context.updateGradientPreview();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
