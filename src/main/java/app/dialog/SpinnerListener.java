package app.dialog;

import com.galleto.thien.paint.custom.view.NewSpinner;

import app.paint.ui2.SpinnerCallback;
import databinding.TextDialogBinding;

/**
 * Keeps the fragment, its binding and the spinner for the SpinnerCallback.
 */
public final class SpinnerListener implements SpinnerCallback {
	public final TextDialogFragment fragment;
	public final TextDialogBinding viewBinding;
	public final NewSpinner spinner;

	public SpinnerListener(TextDialogFragment to, TextDialogBinding viewBinding, NewSpinner from) {
		// The parameter named to is the fragment and from is the spinner.
		fragment = to;
		this.viewBinding = viewBinding;
		spinner = from;
	}
}
