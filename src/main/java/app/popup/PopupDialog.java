/*
 * Shows a DialogFragment popup whose title, message, icon and button labels come from its argument
 * bundle. onAttach takes the host context as the PopupListener when the host implements that
 * interface. onCreateView inflates the layout and wraps its views in binding, and onViewCreated
 * fills them in and installs PopupButtonListener instances. Those listeners call back through
 * listener and then dismiss the dialog. Every teardown callback clears listener, so after
 * dismissal or destruction the buttons no longer reach the host.
 */
package app.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.m4_2;
import androidx.fragment.app.DialogFragment;

import com.galleto.thien.paint.R;

import views.ViewFinder;

import runtime.NullCheckUtils;

public class PopupDialog extends DialogFragment {

	/**
	 * Set only in onAttach; it stays null when the host does not implement PopupListener, and then
	 * button clicks only dismiss the dialog.
	 */
	public PopupListener listener;
	/**
	 * Assigned in onCreateView; each access in onViewCreated checks it and fails through
	 * throwUninitialized if it is still null.
	 */
	public m4_2 binding;

	@Override
	public final void onAttach(Context context) {
		NullCheckUtils.checkParameter(context, "context");
		super.onAttach(context);
		if (context instanceof PopupListener) {
			this.listener = (PopupListener) context;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		NullCheckUtils.checkParameter(layoutInflater, "inflater");
		View viewInflate = layoutInflater.inflate(R.layout.popup, viewGroup, false);
		// i always holds the id currently being looked up, so when a lookup returns null the error
		// below names the missing view.
		int i = R.id.msgId;
		AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChild(R.id.msgId, viewInflate);
		if (appCompatTextView != null) {
			i = R.id.negativeBtnId;
			AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChild(R.id.negativeBtnId, viewInflate);
			if (appCompatButton != null) {
				i = R.id.popupLogoId;
				AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChild(R.id.popupLogoId, viewInflate);
				if (appCompatImageView != null) {
					i = R.id.positiveBtnId;
					AppCompatButton appCompatButton2 = (AppCompatButton) ViewFinder.findChild(R.id.positiveBtnId, viewInflate);
					if (appCompatButton2 != null) {
						i = R.id.spaceViewId;
						View spaceView = ViewFinder.findChild(R.id.spaceViewId, viewInflate);
						if (spaceView != null) {
							i = R.id.titleMsgId;
							AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChild(R.id.titleMsgId, viewInflate);
							if (appCompatTextView2 != null) {
								// The views are passed in the order root, message, cancel button,
								// logo, ok button, space view and title.
								this.binding = new m4_2((LinearLayout) viewInflate, appCompatTextView, appCompatButton, appCompatImageView, appCompatButton2, spaceView, appCompatTextView2);
								LinearLayout linearLayout = (LinearLayout) this.binding.a;
								NullCheckUtils.checkValue(linearLayout, "getRoot(...)");
								return linearLayout;
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; for example, a layout without positiveBtnId
		// fails with that id's resource name in the message.
		String resourceName = viewInflate.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// listener is cleared at each teardown stage (onDestroyView, onDismiss, onDestroy and
		// onDetach), so whichever stage runs first stops further callbacks.
		this.listener = null;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		this.listener = null;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		this.listener = null;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		NullCheckUtils.checkParameter(dialogInterface, "dialog");
		super.onDismiss(dialogInterface);
		this.listener = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		NullCheckUtils.checkParameter(view, "view");
		super.onViewCreated(view, bundle);
		// With no arguments, nothing is filled in and no click listeners are set, so the buttons
		// do nothing.
		Bundle arguments = getArguments();
		if (arguments != null) {
			CharSequence string = arguments.getString("title");
			String string2 = arguments.getString("message");
			String string3 = arguments.getString("ok");
			String string4 = arguments.getString("cancel");
			// A null or empty cancel label hides the cancel button together with the view held in
			// binding.b; otherwise the button gets the label and action 0.
			if (string4 == null || string4.length() == 0) {
				m4_2 popupBinding = this.binding;
				if (popupBinding == null) {
					NullCheckUtils.throwUninitialized("binding");
					throw null;
				}
				((AppCompatButton) popupBinding.d).setVisibility(View.GONE);
				m4_2 popupBinding2 = this.binding;
				if (popupBinding2 == null) {
					NullCheckUtils.throwUninitialized("binding");
					throw null;
				}
				((View) popupBinding2.b).setVisibility(View.GONE);
			} else {
				m4_2 popupBinding3 = this.binding;
				if (popupBinding3 == null) {
					NullCheckUtils.throwUninitialized("binding");
					throw null;
				}
				((AppCompatButton) popupBinding3.d).setText(string4);
				m4_2 popupBinding4 = this.binding;
				if (popupBinding4 == null) {
					NullCheckUtils.throwUninitialized("binding");
					throw null;
				}
				((AppCompatButton) popupBinding4.d).setOnClickListener(new PopupButtonListener(this, 0));
			}
			// The ok label is set unconditionally, so a missing "ok" argument passes null to
			// setText.
			m4_2 popupBinding5 = this.binding;
			if (popupBinding5 == null) {
				NullCheckUtils.throwUninitialized("binding");
				throw null;
			}
			((AppCompatButton) popupBinding5.f).setText(string3);
			m4_2 popupBinding6 = this.binding;
			if (popupBinding6 == null) {
				NullCheckUtils.throwUninitialized("binding");
				throw null;
			}
			((AppCompatTextView) popupBinding6.c).setText(string2);
			// The title view is shown only for a non-empty title and is set VISIBLE explicitly
			// rather than relying on the layout's default.
			if (string == null || string.length() == 0) {
				m4_2 popupBinding7 = this.binding;
				if (popupBinding7 == null) {
					NullCheckUtils.throwUninitialized("binding");
					throw null;
				}
				((AppCompatTextView) popupBinding7.g).setVisibility(View.GONE);
			} else {
				m4_2 popupBinding8 = this.binding;
				if (popupBinding8 == null) {
					NullCheckUtils.throwUninitialized("binding");
					throw null;
				}
				((AppCompatTextView) popupBinding8.g).setVisibility(View.VISIBLE);
				m4_2 popupBinding9 = this.binding;
				if (popupBinding9 == null) {
					NullCheckUtils.throwUninitialized("binding");
					throw null;
				}
				((AppCompatTextView) popupBinding9.g).setText(string);
			}
			// -1 is the fallback when no icon resource id was supplied, and in that case the logo
			// view is hidden.
			int i = arguments.getInt("icon", -1);
			if (i != -1) {
				m4_2 popupBinding10 = this.binding;
				if (popupBinding10 == null) {
					NullCheckUtils.throwUninitialized("binding");
					throw null;
				}
				((AppCompatImageView) popupBinding10.e).setImageResource(i);
			} else {
				m4_2 popupBinding11 = this.binding;
				if (popupBinding11 == null) {
					NullCheckUtils.throwUninitialized("binding");
					throw null;
				}
				((AppCompatImageView) popupBinding11.e).setVisibility(View.GONE);
			}
			// The ok button always gets action 1, which PopupButtonListener treats as positive.
			m4_2 popupBinding12 = this.binding;
			if (popupBinding12 == null) {
				NullCheckUtils.throwUninitialized("binding");
				throw null;
			}
			((AppCompatButton) popupBinding12.f).setOnClickListener(new PopupButtonListener(this, 1));
		}
	}
}
