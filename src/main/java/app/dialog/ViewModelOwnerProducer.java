package app.dialog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The owner producer for a fragment's view model: kind 1 gives the fragment itself, kind 6 its
 * parent fragment (the pages of the sticker dialog share the dialog's view model).
 */
public final class ViewModelOwnerProducer implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ViewModelOwnerProducer(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 6 ? fragment.requireParentFragment() : fragment;
    }
}
