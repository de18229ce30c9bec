/*
 * Base for option dialogs whose content view comes from the subclass's no-argument onCreateView,
 * installed once the host activity exists. A listener can come from the host context (if it
 * implements OnOptionValueChangedListener) or from setListener. On dismiss the listener's
 * onHandler runs once and the reference is dropped, so a later dismiss does not call it again.
 */
package com.galleto.thien.paint.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.galleto.thien.paint.R;

public abstract class OptionDialog extends DialogFragment
{
	private OnOptionValueChangedListener mListener;

	protected abstract View onCreateView();

	/**
	 * Only assigns when the context implements the listener, so a listener set earlier through
	 * setListener survives attaching to a host that does not implement it.
	 */
	protected void checkOnAttack(Context context)
	{
		if (context instanceof OnOptionValueChangedListener)
		{
			mListener = (OnOptionValueChangedListener) context;
		}
	}

	public OnOptionValueChangedListener getListener()
	{
		return mListener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Dialog dialog = getDialog();
		// A null view leaves the dialog's existing content untouched.
		View view = onCreateView();
		if (view != null)
		{
			dialog.setContentView(view);
		}
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		checkOnAttack(context);
	}

	@Override
	@SuppressLint("PrivateResource")
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The style must be set in onCreate, before DialogFragment builds its dialog, or it has no
		// effect.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_DayNight_Dialog);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		mListener = null;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		if(mListener != null)
		{
			mListener.onHandler();
			mListener = null;
		}
		super.onDismiss(dialog);
	}

	public OptionDialog setListener(OnOptionValueChangedListener listener)
	{
		mListener = listener;
		// Returns this dialog so the call can be chained.
		return OptionDialog.this;
	}
}
