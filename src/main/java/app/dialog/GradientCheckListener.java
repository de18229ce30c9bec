/*
 * Reacts to the text dialog's gradient switch. Checking it shows the gradient layout and gives the
 * fragment a three-color default gradient; unchecking it hides the layout and sets gradientColors
 * to null. Either way the fragment's preview is refreshed and the new state is logged to
 * analytics, and a logging failure is ignored.
 */
package app.dialog;

import android.os.Bundle;
import android.widget.CompoundButton;

import app.misc.AnalyticsHolder;
import app.databinding.TextDialogBinding;
import runtime.NullCheckUtils;

public final class GradientCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final TextDialogBinding viewBinding;
	public final TextDialogFragment fragment;

	public GradientCheckListener(TextDialogBinding viewBinding, TextDialogFragment fragment) {
		this.viewBinding = viewBinding;
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
		TextDialogBinding viewBinding = this.viewBinding;
		NullCheckUtils.checkParameter(viewBinding, "$viewBinding");
		TextDialogFragment fragment = this.fragment;
		NullCheckUtils.checkParameter(fragment, "this$0");
		int visibility = isChecked != false ? 0 : 8;
		viewBinding.gradientLayout.setVisibility(visibility);
		// The colors follow the visibility just chosen, so an unchecked switch always leaves
		// gradientColors null, which DialogClickListener reports as no gradient.
		int[] colors = visibility == 8 ? null : new int[] { -13730510, -6382300, -2604267 };
		fragment.gradientColors = colors;
		fragment.updateGradientPreview();
		try {
			Bundle params = new Bundle();
			params.putBoolean("gradient", isChecked);
			AnalyticsHolder.analytics.logEvent("enable_gradient_text", params);
		} catch (Exception e) {
		}
	}
}
