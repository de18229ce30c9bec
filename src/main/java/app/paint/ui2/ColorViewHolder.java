/*
 * Holds the two views of one colour item that ColorAdapter sets on each bind: the button tinted
 * with its colour and the check image marking the selection.
 */
package app.paint.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.R;

/**
 * ViewHolder for an individual color item.
 */
public final class ColorViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final View colorButton;

    @NonNull
    public final View checkImage;

    public ColorViewHolder(@NonNull View itemView) {
        super(itemView);

        colorButton = itemView.findViewById(R.id.fabButton);

        checkImage = itemView.findViewById(R.id.imageCheck);
    }
}
