/*
 * One switch runs the lambda for kind, and x and y swap roles by kind: the adapter is in x and the
 * view holder in y for kinds 6 and 7, the reverse for 8 and 9. The selection kinds follow one
 * order: refresh the old row, store the new position, redraw it, then, for 6 and 7, report it.
 */
package com.google.android.material.snackbar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BackgroundSelectorDialog;
import app.dialog.ColorChangeListener;
import app.dialog.MaterialColorToolDialog;
import app.misc.FontCatalog;
import app.picker.FontListAdapter;
import app.picker.FontTextAdapter;
import app.picker.GeometryAdapter;
import app.picker.PatternAdapter;

/**
 * An R8 merged click listener: kind picks the lambda, x and y are its captured values. Kind 4: the
 * background dialog's custom colour opens the colour tool; 6: a brush tile is selected and
 * reported; 7 and 8: a font row reports its position and font id; 9: a shape is selected.
 */
public final class a implements View.OnClickListener {
    public final int kind;
    public final Object x;
    public final Object y;

    public a(int kind, Object x, Object y) {
        this.kind = kind;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                BackgroundSelectorDialog dialog = (BackgroundSelectorDialog) x;
                MaterialColorToolDialog colorTool = new MaterialColorToolDialog();
                colorTool.listener = new ColorChangeListener(dialog, 0);
                // Shown through the background dialog's child fragment manager, so the colour tool
                // is nested in that dialog.
                colorTool.show(dialog.getChildFragmentManager(), null);
                break;
            }
            case 6: {
                PatternAdapter adapter = (PatternAdapter) x;
                // The position is read at click time, not bind time; NO_POSITION, as while the row
                // is being removed, drops the click.
                int position = ((RecyclerView.ViewHolder) y).getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The old row is refreshed before the index changes, so both the old and the new
                // row rebind.
                refresh(adapter, adapter.selectedPosition);
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(position);
                adapter.callback.onItemSelected(adapter.items.get(position));
                break;
            }
            case 7: {
                FontListAdapter adapter = (FontListAdapter) x;
                int position = ((RecyclerView.ViewHolder) y).getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                refresh(adapter, adapter.selectedIndex);
                adapter.selectedIndex = position;
                adapter.notifyItemChanged(position);
                // fontResIds is indexed by adapter position and so needs an entry for every row,
                // or the lookup throws.
                adapter.selectionListener.onItemChanged(position, FontCatalog.fontResIds[position]);
                break;
            }
            case 8: {
                FontTextAdapter adapter = (FontTextAdapter) y;
                int position = ((RecyclerView.ViewHolder) x).getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Unlike kind 7, no selected index is kept; the row only reports.
                adapter.selectionListener.onItemChanged(position, FontCatalog.fontResIds[position]);
                break;
            }
            case 9: {
                GeometryAdapter adapter = (GeometryAdapter) y;
                int position = ((RecyclerView.ViewHolder) x).getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                refresh(adapter, adapter.selectedPosition);
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    /** The old selection may be -1 or past the rows shown, which have nothing to redraw. */
    private static void refresh(RecyclerView.Adapter<?> adapter, int position) {
        // For example, an old selection of -1, or of 5 when only 3 rows remain, notifies nothing.
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
    }
}
