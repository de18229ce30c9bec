/*
 * Holds a sticker row's two image views: the picture and a check image, which is an
 * AppCompatImageView rather than a CheckBox. Both are looked up once in the constructor and
 * checked with requireNotNullValue before they are cast.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.R;

import runtime.NullCheckUtils;

public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView imageView;
    public final AppCompatImageView checkBox;

    public StickerViewHolder(View view) {
        super(view);
        View child = view.findViewById(R.id.imageViewId);
        NullCheckUtils.requireNotNullValue(child, "findViewById(...)");
        this.imageView = (AppCompatImageView) child;
        child = view.findViewById(R.id.checkboxId);
        NullCheckUtils.requireNotNullValue(child, "findViewById(...)");
        this.checkBox = (AppCompatImageView) child;
    }
}
