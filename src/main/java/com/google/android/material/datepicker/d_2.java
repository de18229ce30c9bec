package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.cache.CacheUpdate;
import app.databinding.TextDialogBinding;
import app.dialog.CategoryFragment;
import app.dialog.FontSelectionDialog;
import app.dialog.StickerAdapter;
import app.dialog.StickerDialogFragment;
import app.model.ItemSticker;
import app.misc.ViewUtils;
import app.picker.FontListAdapter;

/**
 * An R8 merged click listener: kind picks the lambda, target is its captured value (kind 2: the
 * drawing screen's save button, which saves like "save" in the confirm popup; 3: the about dialog's OK closes it; 7, 9, 10: a dialog's OK
 * closes it; 11: a tap on a sticker selects it or gives it back (three at most); 12: a tap on the text dialog hides the keyboard; 13: "view more" opens the full font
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
            case 3:
                ((android.app.Dialog) target).dismiss();
                break;
            case 7:
            case 9:
            case 10:
                ((DialogFragment) target).dismiss();
                break;
            case 11: {
                StickerAdapter adapter = (StickerAdapter) target;
                int position = adapter.recyclerView.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) break;
                ItemSticker item = (ItemSticker) adapter.items.get(position);
                if (item.disable) break;
                CategoryFragment page = adapter.clickListener.callback;
                ArrayList selected = page.getViewModel().list;
                if (item.select) {
                    for (Iterator it = selected.iterator(); it.hasNext(); ) {
                        if (((ItemSticker) it.next()).path.equals(item.path)) it.remove();
                    }
                } else if (selected.size() < 3) {
                    selected.add(item);
                }
                for (Object listener : page.getViewModel().items) {
                    ((CacheUpdate) listener).onSelectionChanged();
                }
                ((StickerDialogFragment) page.requireParentFragment()).updateCount();
                break;
            }
            case 12:
                ViewUtils.hideKeyboard(view.getContext(), ((TextDialogBinding) target).inputView);
                break;
            case 13:
                new FontSelectionDialog().show(((FontListAdapter) target).fontLoader.fragment.getParentFragmentManager(), null);
                break;
        }
    }
}
