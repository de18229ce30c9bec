package app.dialog;

import com.galleto.thien.paint.custom.view.NewSpinner;

import android.graphics.drawable.Drawable;

import app.misc.ViewUtils;
import app.paint.ui2.SpinnerCallback;
import app.databinding.TextDialogBinding;

/**
 * Places the text size list: as wide as the spinner, right under it, with the spinner's own height
 * and background; the keyboard is put away when the list opens.
 */
public final class SpinnerListener implements SpinnerCallback {
	public final TextDialogFragment fragment;
	public final TextDialogBinding viewBinding;
	public final NewSpinner spinner;

	public SpinnerListener(TextDialogFragment fragment, TextDialogBinding viewBinding, NewSpinner spinner) {
		this.fragment = fragment;
		this.viewBinding = viewBinding;
		this.spinner = spinner;
	}

	@Override
	public final int computeOffsetX() {
		return 0;
	}

	@Override
	public final int computeOffsetY() {
		return 0;
	}

	@Override
	public final int getWidth() {
		return spinner.getWidth();
	}

	@Override
	public final int getHeight() {
		return 0;
	}

	@Override
	public final Drawable getPopupBackground() {
		return null;
	}

	@Override
	public final void onPopupShown() {
		ViewUtils.hideKeyboard(fragment.requireContext(), viewBinding.inputView);
	}
}
