/*
 * Shows one sticker category as a three-column grid and keeps its selection marks in step with a
 * shared PaintViewModel. onCreateView binds the layout and reads the category id, name and pack
 * titles from the arguments. onViewCreated relies on those values to register this fragment in the
 * view model's listener list, queue a task on the process-wide StickerSyncManager, observe the
 * category's LiveData and start a load named after the category. onDestroyView removes the list
 * entry and queues a second sync task.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.StickerSyncCallback;
import app.ads.StickerSyncManager;
import app.ads.StickerSyncTask;
import app.cache.CacheUpdate;
import app.cache.PaintViewModel;
import app.cache.ResultPoster;
import app.model.ItemSticker;
import app.paint.ui.ObserverWrapper;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galleto.thien.paint.R;

import runtime.NullCheckUtils;
import app.support.NoDataBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import app.databinding.CategoryLayoutBinding;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import launching.CoroutineLauncher;

public final class CategoryFragment extends Fragment implements StickerSyncCallback, CacheUpdate {

    public static final int NO_ID = 0;

    /**
     * Null until onCreateView succeeds; updateLoadingState reads it without a null check.
     */
    public CategoryLayoutBinding binding;

    /**
     * Not assigned by the code here; when it is null, onSelectionChanged returns early and
     * updateLoadingState shows the spinner.
     */
    public StickerAdapter categoryData;

    /**
     * Pack titles from the "items" argument; stays null when the fragment has no arguments.
     */
    public ArrayList<String> items;

    public final ViewModelLazy viewModel;

    /**
     * Starts as "" so the load launched in onViewCreated gets a non-null name even without
     * arguments.
     */
    public String categoryName;

    /**
     * Key into the view model's map; stays 0 without arguments.
     */
    public int categoryId;

    public final StickerSyncManager updateHandler;

    public CategoryFragment() {
        ViewModelOwnerProducer ownerFunction = new ViewModelOwnerProducer(this, 6);
        // LazyThreadSafetyMode.NONE adds no locking, so the owner must be resolved on one thread,
        // the main thread where fragment callbacks run.
        Lazy owner = NullCheckUtils.lazy(LazyThreadSafetyMode.NONE, new ValueProvider(ownerFunction, 0));
        // The view model itself is created only on the first getViewModel call, because a
        // fragment's ViewModelStore is not available before it is attached.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PaintViewModel.class),
                new ViewModelStoreProvider(owner, 0), new ViewModelFactoryProvider(this, owner, 0),
                new CreationExtrasProvider(owner, 0));
        categoryName = "";
        StickerSyncManager manager = StickerSyncManager.instance;
        // Throws NullPointerException at construction if the manager instance has not been set.
        Objects.requireNonNull(manager);
        updateHandler = manager;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_layout, container, false);
        // missingId always names the view about to be looked up, so the exception below reports
        // the first one absent; a layout without the progress bar fails with progressbarId.
        int missingId = R.id.noDataLayoutId;
        View noDataView = ViewFinder.findChildViewById(R.id.noDataLayoutId, view);
        if (noDataView != null) {
            NoDataBinding noData = NoDataBinding.bind(noDataView);
            missingId = R.id.progressbarId;
            CircularProgressIndicator progress = (CircularProgressIndicator) ViewFinder.findChildViewById(R.id.progressbarId, view);
            if (progress != null) {
                missingId = R.id.recycleViewId;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycleViewId, view);
                if (recyclerView != null) {
                    FrameLayout root = (FrameLayout) view;
                    binding = new CategoryLayoutBinding(root, noData, progress, recyclerView);
                    Bundle arguments = getArguments();
                    if (arguments != null) {
                        categoryId = arguments.getInt("id");
                        categoryName = arguments.getString("name", "");
                        ArrayList<String> list = arguments.getStringArrayList("items");
                        // A Bundle without "items" throws here; CategoryPagerAdapter always puts
                        // all three keys.
                        Objects.requireNonNull(list);
                        items = list;
                    }
                    GridLayoutManager manager = new GridLayoutManager(((FrameLayout) binding.root).getContext(), 3);
                    // The span size of each position comes from StickerSpanLookup, with 3
                    // columns in total.
                    manager.setSpanSizeLookup(new StickerSpanLookup(this));
                    ((RecyclerView) binding.listView).setLayoutManager(manager);
                    return (FrameLayout) binding.root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the entry added in onViewCreated, so the view model's list holds this fragment
        // only while it has a view.
        getViewModel().items.remove(this);
        StickerSyncManager manager = updateHandler;
        // Posted on the same handler as the task from onViewCreated, so the two run in the order
        // they were queued.
        manager.handler.post(new StickerSyncTask(manager, this, 2));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList listeners = getViewModel().items;
        // The contains check keeps at most one entry per fragment when its view is created again.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
        StickerSyncManager manager = updateHandler;
        // Registers with the sync manager; the first sticker screen of the process starts the sync.
        manager.handler.post(new StickerSyncTask(manager, this));
        PaintViewModel viewModel = getViewModel();
        LiveData liveData = (LiveData) viewModel.map.get(categoryId);
        // If there is no LiveData for this category id yet, nothing is observed, but the load
        // below still starts.
        if (liveData != null) {
            // Bound to the view's lifecycle, so LiveData drops this observer when the view is
            // destroyed and a recreated view does not observe twice.
            LifecycleOwner owner = getViewLifecycleOwner();
            k_2 onChanged = new k_2(this, 2);
            liveData.observe(owner, new ObserverWrapper(3, onChanged));
        }
        PaintViewModel scopeOwner = getViewModel();
        // Runs in the view model's scope, so the load outlives this view and ends only when the
        // view model is cleared; it uses categoryName, which onCreateView must already have set.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(scopeOwner), null, new ResultPoster(scopeOwner, categoryName), 3);
    }

    public final boolean isReady() {
        // False after the state is saved or once detached from the activity; UI updates are
        // skipped then.
        return !isStateSaved() && getActivity() != null;
    }

    public final PaintViewModel getViewModel() {
        return (PaintViewModel) viewModel.getValue();
    }

    // Shows the progress indicator while there are no items yet, otherwise hides it.
    public final void updateLoadingState() {
        if (isReady()) {
            StickerAdapter adapter = categoryData;
            List list;
            Boolean hasItems;
            if (adapter != null && (list = adapter.items) != null) {
                // hasItems stays null without an adapter or list, and null is handled like an
                // empty list: an adapter with 0 items shows the spinner and hides the no-data
                // view.
                hasItems = !((Collection) list).isEmpty();
            } else {
                hasItems = null;
            }
            // Once items exist only the spinner is hidden; the no-data view keeps whatever
            // visibility it had.
            if (hasItems == null || !hasItems) {
                ((CircularProgressIndicator) binding.progressView).setVisibility(View.VISIBLE);
                ((NoDataBinding) binding.emptyView).getRoot().setVisibility(View.GONE);
            } else {
                ((CircularProgressIndicator) binding.progressView).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks this page's stickers that are in the shared selection, and greys the others once three
     * are chosen.
     */
    @Override
    public final void onSelectionChanged() {
        StickerAdapter adapter = categoryData;
        if (adapter == null) {
            return;
        }
        ArrayList selected = getViewModel().list;
        for (Object row : adapter.items) {
            ItemSticker item = (ItemSticker) row;
            // Each item is cleared first and set again only if its path matches an entry in the
            // selection, found by a linear scan of the selection.
            item.select = false;
            for (Object chosen : selected) {
                if (((ItemSticker) chosen).path.equals(item.path)) {
                    item.select = true;
                }
            }
            // With 3 paths selected, every other item is disabled while the 3 chosen stay enabled;
            // with 2 selected nothing is disabled.
            item.disable = !item.select && selected.size() >= 3;
        }
        // A full refresh, because any row's flags may have changed.
        adapter.notifyDataSetChanged();
    }
}
