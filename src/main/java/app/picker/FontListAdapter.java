/*
 * Feeds a RecyclerView with one row per font name, followed by a single trailing row for showing
 * more. Font rows use FontViewHolder, which shows a label for the name and loads its typeface
 * through the shared handler. The trailing row uses MoreViewHolder and carries no data.
 * selectedIndex is read only while binding, so after it changes the affected rows must be re-bound
 * before the highlight moves.
 */
package app.picker;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.SingleViewBinding;

import app.dialog.FontResultHolder;

import com.galleto.thien.paint.R;

import views.ViewFinder;

import java.util.List;

public final class FontListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<String> fontList;
    public final Handler handler;
    /**
     * Position of the highlighted font row; a value outside 0 to fontList.size()-1 highlights
     * nothing, because the trailing row is never bound.
     */
    public int selectedIndex;
    public final SelectionListener selectionListener;
    public final FontResultHolder fontLoader;

    public FontListAdapter(List<String> fontList, Handler handler, int selectedIndex, SelectionListener selectionListener, FontResultHolder fontLoader) {
        super();
        this.fontList = fontList;
        this.handler = handler;
        this.selectedIndex = selectedIndex;
        this.selectionListener = selectionListener;
        this.fontLoader = fontLoader;
    }

    @Override
    public int getItemCount() {
        // one extra row at the end for the "view more" item
        return fontList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is a font row and 1 the trailing row; with three fonts the count is 4 and
        // only position 3 gets type 1, and with an empty list the single row at position 0 is the
        // trailing row.
        return position < getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            View inflate = from.inflate(R.layout.item_view_more, parent, false);
            // The inflated view must exist, since it is cast to LinearLayout and used as the
            // binding's root.
            if (inflate == null) {
                throw new NullPointerException("rootView");
            } else {
                LinearLayout linearLayout = (LinearLayout) inflate;
                SingleViewBinding binding = new SingleViewBinding(14, linearLayout, null);
                final RecyclerView.ViewHolder holder = new MoreViewHolder(binding);

                // The click listener is built from this adapter and the code 13.
                holder.itemView.setOnClickListener(new com.google.android.material.datepicker.d_2(FontListAdapter.this, 13));

                return holder;
            }
        } else {
            Handler handler = this.handler;
            LayoutInflater from2 = LayoutInflater.from(parent.getContext());
            View inflate2 = from2.inflate(R.layout.item_text, parent, false);

            // The layout must hold tvPreviewFont, so a missing view fails when the row is created,
            // with the resource name in the message, instead of leaving bound rows without a
            // label.
            View tvPreviewFont = ViewFinder.findView(R.id.tvPreviewFont, inflate2);
            if (tvPreviewFont == null) {
                String resName = inflate2.getResources().getResourceName(R.id.tvPreviewFont);
                String message = "Missing required view with ID: ".concat(resName);
                throw new NullPointerException(message);
            }

            LinearLayout linearLayout = (LinearLayout) inflate2;

            final RecyclerView.ViewHolder holder = new FontViewHolder(linearLayout, handler);

            // The click listener receives this adapter and this holder, together with the code 7.
            holder.itemView.setOnClickListener(new com.google.android.material.snackbar.a(7, FontListAdapter.this, holder));
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only font rows are bound; the trailing row keeps the state it was created with.
        if (holder instanceof FontViewHolder) {
            // Only positions below fontList.size() produce a FontViewHolder, so this lookup stays
            // in range.
            String s = fontList.get(position);
            boolean isSelected = selectedIndex == position;
            ((FontViewHolder) holder).bindFont(s, isSelected);
        }
    }

}
