package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.galleto.thien.paint.activity.HomeActivity;

import app.databinding.TextDialogBinding;
import app.dialog.FontSelectionDialog;
import app.misc.ViewUtils;
import app.picker.FontListAdapter;

/**
 * An R8 merged click listener: kind picks the lambda, target is its captured value (kind 2: the
 * drawing screen's save button, which saves like "save" in the confirm popup; 7, 9, 10: a dialog's OK
 * closes it; 12: a tap on the text dialog hides the keyboard; 13: "view more" opens the full font
 * list).
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((HomeActivity) target).onPositive("confirm_save_draw");
                break;
            case 7:
            case 9:
            case 10:
                ((DialogFragment) target).dismiss();
                break;
            case 12:
                ViewUtils.hideKeyboard(view.getContext(), ((TextDialogBinding) target).inputView);
                break;
            case 13:
                new FontSelectionDialog().show(((FontListAdapter) target).fontLoader.fragment.getParentFragmentManager(), null);
                break;
        }
    }
}
