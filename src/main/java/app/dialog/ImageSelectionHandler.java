/*
 * Kotlin one-argument function that PhotoLibraryFragment observes through ObserverWrapper. Each
 * emitted value updates that fragment's views. A downloaded file path is passed into the
 * fragment's photoHelper. A photo list is shown as a two-column grid or an empty-state view.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.PhotoAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.paint.ui.ImageResultHandler;
import app.picker.SpacingDecoration;
import app.support.NoDataBinding;
import com.galleto.thien.paint.R;

import java.util.List;

/**
 * Action 0 takes one image path; any other action takes the photo list. Every call returns
 * Unit.INSTANCE.
 */
public final class ImageSelectionHandler extends Lambda implements Function1 {

    public final PhotoLibraryFragment fragment;

    public final int action;

    public ImageSelectionHandler(PhotoLibraryFragment photoLibraryFragment, int action) {
        // Passes arity 1 to Lambda, matching Function1.
        super(1);
        this.action = action;
        this.fragment = photoLibraryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PhotoLibraryFragment photoLibraryFragment = this.fragment;
        int nonEmpty = 0;
        switch (this.action) {
            case 0:
                String path = (String) obj;
                // A null path means the download is still running, so the binding's LinearLayout
                // is shown (visibility 0 is View.VISIBLE).
                if (path == null) {
                    androidx.appcompat.widget.x_2 binding = photoLibraryFragment.binding;
                    ((LinearLayout) binding.e).setVisibility(0);
                } else {
                    androidx.appcompat.widget.x_2 binding = photoLibraryFragment.binding;
                    ((LinearLayout) binding.e).setVisibility(8);
                    // An empty path means the copy failed and a toast is shown instead.
                    if (path.length() != 0) {
                        nonEmpty = 1;
                    }
                    if (nonEmpty != 0) {
                        Intent intent = new Intent();
                        Uri parsePath = Uri.parse(path);
                        intent.setData(parsePath);
                        ImageResultHandler imageResultHandler = photoLibraryFragment.photoHelper;
                        // Uses request code 9999, the gallery button's code, with -1
                        // (Activity.RESULT_OK), so the file is decoded the same way as a gallery
                        // pick.
                        imageResultHandler.handleResult(9999, -1, intent);
                    } else {
                        // The duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(photoLibraryFragment.requireContext(), R.string.error_decode_image, 1).show();
                    }
                }
                return unit;
            default:
                List list = (List) obj;
                // A null list is treated as still loading: the LinearLayout is shown and the
                // no-data view is hidden (8 is View.GONE).
                if (list == null) {
                    androidx.appcompat.widget.x_2 binding = photoLibraryFragment.binding;
                    ((LinearLayout) binding.e).setVisibility(0);
                    androidx.appcompat.widget.x_2 noDataBinding = photoLibraryFragment.binding;
                    ((NoDataBinding) noDataBinding.d).getRoot().setVisibility(8);
                } else {
                    androidx.appcompat.widget.x_2 binding = photoLibraryFragment.binding;
                    ((LinearLayout) binding.e).setVisibility(8);
                    // An empty list shows the no-data view in place of the grid.
                    if (list.isEmpty()) {
                        androidx.appcompat.widget.x_2 emptyBinding = photoLibraryFragment.binding;
                        ((NoDataBinding) emptyBinding.d).getRoot().setVisibility(0);
                    } else {
                        androidx.appcompat.widget.x_2 noDataBinding = photoLibraryFragment.binding;
                        ((NoDataBinding) noDataBinding.d).getRoot().setVisibility(8);
                        androidx.appcompat.widget.x_2 listBinding = photoLibraryFragment.binding;
                        RecyclerView recyclerView = (RecyclerView) listBinding.f;
                        recyclerView.setLayoutManager(new GridLayoutManager(photoLibraryFragment.requireContext(), 2));
                        recyclerView.setAdapter(new PhotoAdapter(list, photoLibraryFragment));
                        Context context = recyclerView.getContext();
                        // Converts 4 dp to pixels and truncates. For example, density 2.625 gives
                        // 10.5, then 10 px.
                        recyclerView.addItemDecoration(new SpacingDecoration((int) (context.getResources().getDisplayMetrics().density * 4)));
                    }
                }
                return unit;
        }
    }
}
