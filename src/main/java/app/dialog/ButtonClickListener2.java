/*
 * Handles two buttons of StickerDialogFragment, choosing the action by type. Type 0 submits the
 * stickers held in the view model's list, and any other value hides the error layout and starts a
 * CacheRefresher. Both paths read the fragment's uiBinding, which throws if it has not been set.
 * Both show the loading view before starting work in the view model's coroutine scope.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.cache.CacheRefresher;
import app.cache.ListPoster;
import app.cache.PaintViewModel;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import app.databinding.FragmentStickerBinding;
import launching.CoroutineLauncher;
import app.misc.AnalyticsHolder;
import app.model.ItemSticker;
import app.paint.ui.ObserverWrapper;
import androidx.lifecycle.ViewModelKt;
import runtime.NullCheckUtils;

import java.util.ArrayList;

public final class ButtonClickListener2 implements View.OnClickListener {
    public final StickerDialogFragment owner;
    /**
     * 0 selects the submit path; every other value selects the error-layout path.
     */
    public final int type;

    public ButtonClickListener2(StickerDialogFragment stickerDialogFragment, int type) {
        this.type = type;
        this.owner = stickerDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                StickerDialogFragment stickerDialogFragment = this.owner;
                NullCheckUtils.checkNotNullParameter(stickerDialogFragment, "this$0");
                FragmentStickerBinding uiBinding = stickerDialogFragment.uiBinding;
                if (uiBinding == null) {
                    NullCheckUtils.throwUninitialized("uiBinding");
                    throw null;
                }
                // 0 is View.VISIBLE. While the loading view shows, a tap does nothing, so a second
                // tap cannot start a second submission.
                if (uiBinding.loadingView.getVisibility() != 0) {
                    ArrayList<ItemSticker> list = stickerDialogFragment.getViewModel().list;
                    // With no stickers chosen, the dialog simply closes.
                    if (!list.isEmpty()) {
                        for (ItemSticker item : list) {
                            String pack = item.pack;
                            String itemName = item.name;
                            String category = item.category;
                            // Each sticker is logged separately. A failure while logging one is
                            // swallowed, so the remaining events and the submission still go
                            // ahead.
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString("pack", pack);
                                bundle.putString("item", itemName);
                                bundle.putString("category", category);
                                AnalyticsHolder.analytics.logEvent("add_sticker", bundle);
                            } catch (Exception e) {
                                // analytics failures are ignored
                            }
                        }
                        FragmentStickerBinding uiBinding2 = stickerDialogFragment.uiBinding;
                        if (uiBinding2 == null) {
                            NullCheckUtils.throwUninitialized("uiBinding");
                            throw null;
                        }
                        // The loading view is shown before the launch, and the visibility check
                        // above then blocks repeat taps.
                        uiBinding2.loadingView.setVisibility(0);
                        PaintViewModel viewModel = stickerDialogFragment.getViewModel();
                        androidx.lifecycle.g0_2 liveData = new androidx.lifecycle.g0_2(null);
                        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                        // ListPoster runs on the main dispatcher in the view model's scope, so it
                        // is cancelled along with the view model. It gets the same list and
                        // liveData object that is then handed, with onResult wrapped, to
                        // liveData.d.
                        CoroutineLauncher.launch(scope, Dispatchers.getMain(), new ListPoster(liveData, list), 2);
                        androidx.fragment.app.k_2 onResult = new androidx.fragment.app.k_2(stickerDialogFragment, 3);
                        liveData.d(stickerDialogFragment, new ObserverWrapper(5, onResult));
                    } else {
                        stickerDialogFragment.dismiss();
                    }
                }
                return;
            default:
                StickerDialogFragment stickerDialogFragment2 = this.owner;
                NullCheckUtils.checkNotNullParameter(stickerDialogFragment2, "this$0");
                FragmentStickerBinding uiBinding3 = stickerDialogFragment2.uiBinding;
                if (uiBinding3 == null) {
                    NullCheckUtils.throwUninitialized("uiBinding");
                    throw null;
                }
                // 8 is View.GONE, so the error layout is removed from the layout and the loading
                // view takes its place.
                uiBinding3.errorLayout.getRoot().setVisibility(8);
                FragmentStickerBinding uiBinding4 = stickerDialogFragment2.uiBinding;
                if (uiBinding4 == null) {
                    NullCheckUtils.throwUninitialized("uiBinding");
                    throw null;
                }
                uiBinding4.loadingView.setVisibility(0);
                PaintViewModel viewModel2 = stickerDialogFragment2.getViewModel();
                // Unlike the submit path, no dispatcher is passed to this launch.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, new CacheRefresher(viewModel2), 3);
                return;
        }
    }
}
