package com.google.android.material.datepicker;

import android.view.View;

import com.galleto.thien.paint.activity.HomeActivity;

/**
 * An R8 merged click listener: kind picks the lambda, target is its captured value (kind 2: the
 * drawing screen's save button, which saves like "save" in the confirm popup).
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
        }
    }
}
