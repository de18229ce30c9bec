/*
 * Turns each value a LiveData emits into a screen update, picked by the kind fixed at
 * construction: a category page rebuilds its grid, or the sticker dialog hands its bitmaps to the
 * drawing screen. Each call returns Unit so it fits a Kotlin one-argument function type, and a
 * kind other than 2 or 3 does nothing.
 */
package androidx.fragment.app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CategoryFragment;
import app.dialog.StickerAdapter;
import app.dialog.StickerDialogFragment;
import app.dialog.StickerPack;
import app.layer.Layer;
import app.model.Category;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import request.ImageEntity;

/**
 * An R8 merged observer lambda: kind picks the body, target is its captured value. Kind 2: a
 * sticker page shows its category's stickers; kind 3: the sticker dialog puts the decoded stickers
 * on the drawing screen's sticker layer and closes. A null value (a LiveData's empty start) is
 * skipped.
 */
public final class k_2 implements Function1 {
    public final Object target;
    public final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (value == null) {
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 2: {
                CategoryFragment fragment = (CategoryFragment) target;
                ArrayList stickers = ((Category) value).stickerList;
                // Each emission builds a new adapter that replaces the old one, and StickerPack
                // gets the same list and the fragment. StickerSpanLookup also reads categoryData
                // for span sizes, so the grid switches to the new list's view types once this is
                // set.
                fragment.categoryData = new StickerAdapter(stickers, new StickerPack(stickers, fragment));
                ((RecyclerView) fragment.binding.listView).setAdapter(fragment.categoryData);
                // Both calls come after the adapter is set, so they run against the new list.
                fragment.onSelectionChanged();
                fragment.updateLoadingState();
                break;
            }
            case 3: {
                StickerDialogFragment dialog = (StickerDialogFragment) target;
                if (dialog.listener != null) {
                    HomeActivity activity = (HomeActivity) dialog.listener;
                    // The paint view is reset and view mode 1 is set before any sticker is added.
                    activity.paintView.resetView();
                    activity.setViewMode(1);
                    for (Object bitmap : (List) value) {
                        // A null entry adds nothing, and the other entries are still added.
                        if (bitmap != null) {
                            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), (Bitmap) bitmap);
                            // Each sticker gets a fresh Layer. ImageEntity is given the paint
                            // view's current width and height as its canvas size, which
                            // MotionEntity uses to turn the layer.x and layer.y fractions into
                            // pixels.
                            activity.motionView.add(new ImageEntity(new Layer(), drawable,
                                    activity.paintView.getWidth(), activity.paintView.getHeight()));
                        }
                    }
                }
                // The dialog closes even when it has no listener, and then the stickers go
                // nowhere.
                dialog.dismiss();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
