/*
 * Dialog that lists downloadable photos in a grid and turns a tapped one into the canvas
 * background. onViewCreated loads the list into an activity-scoped StartupViewModel and renders it
 * through ImageSelectionHandler action 1. onPhotoPicked downloads the tapped photo and observes
 * the path with action 0. That path is passed to photoHelper, which calls back into onResult.
 * onSaveInstanceState and onCreate keep photoHelper's pending action across re-creation.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.ListLoader;
import app.cache.StartupViewModel;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import views.ViewFinder;
import app.misc.PhotoPickerHost;
import app.paint.ui.ImageResultHandler;
import app.paint.ui.ObserverWrapper;
import app.paint.ui.PhotoActivityBase;
import app.misc.ResultCallback;
import app.background.BackgroundUtils;
import app.cache.PhotoDownloader;
import app.model.BackgroundItem;
import app.ads.StorageUtils;
import app.support.NoDataBinding;
import androidx.lifecycle.ViewModelKt;
import launching.CoroutineLauncher;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.custom.view.DancingScriptTextView;

/**
 * A tapped photo is fetched, loaded like a gallery pick, and the bitmap goes to BackgroundUtils and
 * is reported to the host as background index 3.
 */
public final class PhotoLibraryFragment extends BaseDialogFragment implements ResultCallback, PhotoPickerHost {

    /**
     * Built in onCreateView. ImageSelectionHandler reads it, so the observers are registered only
     * after the view exists.
     */
    public androidx.appcompat.widget.x_2 binding;
    public ImageResultHandler photoHelper;
    public StartupViewModel viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        // These defaults apply only without arguments. With arguments that lack the keys, getInt
        // gives 0 for both sizes.
        int targetWidth = 1080;
        int targetHeight = 1920;
        super.onCreate(bundle);

        Bundle arguments = getArguments();
        if (arguments != null) {
            targetWidth = arguments.getInt("width");
            targetHeight = arguments.getInt("height");
        }

        // The fragment is its own result callback, so a decoded bitmap comes back to onResult.
        photoHelper = new ImageResultHandler(this, targetWidth, targetHeight, this);

        if (bundle != null) {
            ImageResultHandler imageHandler = photoHelper;
            imageHandler.requestCode = bundle.getInt("extra_action_request_type", -1);
            // Restored in the same order as BackgroundSelectorDialog: request code, then
            // selectHandler, then the pending action's state.
            imageHandler.selectHandler();
            PhotoActivityBase pendingAction = imageHandler.pendingAction;
            if (pendingAction != null) {
                pendingAction.onRestoreState(bundle);
            }
        }

        photoHelper.compressionEnabled = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_library_fragment, container, false);
        int id = R.id.dividerId;
        // Each required child is checked, and a missing one throws NullPointerException with its
        // resource name, for example "...:id/dividerId".
        View divider = ViewFinder.findChildViewById(R.id.dividerId, view);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        int id2 = R.id.noDataLayoutId;
        View noDataLayout = ViewFinder.findChildViewById(R.id.noDataLayoutId, view);
        if (noDataLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }
        NoDataBinding binding = NoDataBinding.bind(noDataLayout);
        int id3 = R.id.progressbarId;
        LinearLayout progressbar = (LinearLayout) ViewFinder.findChildViewById(R.id.progressbarId, view);
        if (progressbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id3)));
        }
        int id4 = R.id.recycleViewId;
        RecyclerView recycleView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycleViewId, view);
        if (recycleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id4)));
        }
        int id5 = R.id.titleId;
        DancingScriptTextView titleView = (DancingScriptTextView) ViewFinder.findChildViewById(R.id.titleId, view);
        if (titleView != null) {
            // The binding is created only after all five views are found, the title last.
            this.binding = new androidx.appcompat.widget.x_2((RelativeLayout) view, divider, binding, progressbar, recycleView, titleView, 3);
            RelativeLayout root = (RelativeLayout) view;
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id5)));
    }

    @Override
    public final void onResult(Object obj) {
        // A null result clears customBackgroundLoaded but still reports index 3 and dismisses.
        BackgroundUtils.customBackground = (Bitmap) obj;
        BackgroundUtils.customBackgroundLoaded = BackgroundUtils.customBackground != null;
        OnBrushChangeListener host = this.callback;
        if (host != null) {
            // The color argument is the same 0xFF000000 value that BackgroundSelectorDialog starts
            // with.
            host.onPreviewSizeChanged(3, -16777216);
        }
        // The dialog is dismissed even when no host is attached.
        dismiss();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        ImageResultHandler imageHandler = photoHelper;
        // Uses the same key that onCreate reads, so the pending action can be rebuilt.
        outState.putInt("extra_action_request_type", imageHandler.requestCode);
        PhotoActivityBase pendingAction = imageHandler.pendingAction;
        if (pendingAction != null) {
            pendingAction.onSaveState(outState);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so the model and its loaded list outlive this dialog and are
        // shared with any later instance.
        StartupViewModel model = (StartupViewModel) new ViewModelProvider((ViewModelStoreOwner) activity).get(StartupViewModel.class);
        viewModel = model;
        androidx.lifecycle.g0_2 result = model.result;
        result.g(null);
        CoroutineScope scope = ViewModelKt.getViewModelScope(model);
        // loads the photo list into the view model's result, which is observed below
        CoroutineLauncher.launch(scope, Dispatchers.getMain(), new ListLoader(model), 2);
        // Action 1 shows a null list as loading, an empty list as no data, and anything else as
        // the grid.
        result.d(this, new ObserverWrapper(4, new ImageSelectionHandler(this, 1)));
    }

    /**
     * The photo is copied into the temp folder first; ImageSelectionHandler action 0 shows the
     * progress while the path is null, then loads the file ("" when the copy failed).
     */
    @Override
    public final void onPhotoPicked(BackgroundItem item) {
        // A new holder for each tap, so every download reports to its own observer.
        androidx.lifecycle.g0_2 picked = new androidx.lifecycle.g0_2((Object) null);
        picked.d(this, new ObserverWrapper(4, new ImageSelectionHandler(this, 0)));
        // Runs in the view model's scope, so the download is tied to the model's lifetime rather
        // than this dialog's.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(),
                new PhotoDownloader(item.url, StorageUtils.getTempDirectory(requireContext()), picked), 2);
    }
}
