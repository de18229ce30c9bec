/*
 * Wraps one RecyclerView row view, keeps the callback passed in for later use, and attaches a
 * click listener built from this holder and the row view as soon as it is constructed.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public final androidx.fragment.app.f_2 callback;

    static {
        VIEW_TYPE = 0;
    }

    public FontViewHolder(View view, androidx.fragment.app.f_2 callback) {
        super(view);
        this.callback = callback;

        view.setOnClickListener(new com.google.android.material.snackbar.a(5, this, view));
    }
}
