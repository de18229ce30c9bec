/*
 * Shows a plain list of font names, each row a FontTextViewHolder built from the item_text_v2
 * layout. There is no trailing row and no selection state, since every row binds with isSelected
 * false. All holders share the adapter's handler for loading typefaces. Each click listener
 * receives its holder and this adapter.
 */
package app.picker;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.R;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import bindings.SingleViewBinding;

public final class FontTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<String> fonts;
    public final Handler handler;
    public final SelectionListener selectionListener;

    public FontTextAdapter(ArrayList<String> fonts, Handler handler, SelectionListener selectionListener) {
        this.fonts = fonts;
        this.handler = handler;
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Handler handler = this.handler;
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View inflate2 = from.inflate(R.layout.item_text_v2, parent, false);

        // The layout must hold tvPreviewFont, because it is cast to AppCompatTextView and passed
        // into the binding; a missing view fails here with the resource name in the message.
        View tvPreviewFont = ViewFinder.findView(R.id.tvPreviewFont, inflate2);
        if (tvPreviewFont == null) {
            String resName = inflate2.getResources().getResourceName(R.id.tvPreviewFont);
            String message = "Missing required view with ID: ".concat(resName);
            throw new NullPointerException(message);
        }

        AppCompatTextView tvPreviewFont2 = (AppCompatTextView) tvPreviewFont;
        // The root must be a LinearLayout, since FontTextViewHolder casts the binding root to that
        // type again.
        LinearLayout linearLayout = (LinearLayout) inflate2;
        SingleViewBinding binding = new SingleViewBinding(10, linearLayout, tvPreviewFont2);

        final RecyclerView.ViewHolder holder = new FontTextViewHolder(binding, handler);

        holder.itemView.setOnClickListener(new com.google.android.material.snackbar.a(8, holder, FontTextAdapter.this));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from onCreateViewHolder as a FontTextViewHolder, so the cast
        // holds; passing false keeps all rows unselected.
        FontViewHolder textHolder = (FontTextViewHolder) holder;
        textHolder.bindFont(this.fonts.get(position), false);
    }

}
