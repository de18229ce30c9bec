/*
 * Runs when the sticker dialog's category list arrives and moves the dialog out of loading into
 * one of two states. It reads owner.uiBinding again before each step and throws if it is null, so
 * it must run only while the dialog's view exists. On success it hides loading, sets a
 * CategoryPagerAdapter over the list, attaches a TabLayoutMediator kept in owner.tabMediator,
 * restores selectedTab and then listens for page changes. Otherwise it shows the error layout and
 * sets up its retry button.
 */
package app.dialog;

import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import app.compat.CallbackDispatcher;
import app.databinding.FragmentStickerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.pager.PageSelectionCallback;
import kotlin.Unit;
import runtime.NullCheckUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * Consumes the loaded category list. A non-empty list builds the pager and tabs; a null or empty
 * list shows the error layout with a retry button.
 */
public final class CategoryListObserver extends Lambda implements Function1 {
    public final StickerDialogFragment owner;

    public CategoryListObserver(StickerDialogFragment stickerDialogFragment) {
        // Arity 1 matches the single list argument that invoke takes.
        super(1);
        this.owner = stickerDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast lets null through, and a null list takes the error branch.
        List list = (List) obj;
        StickerDialogFragment stickerDialogFragment = this.owner;
        if (list != null && !list.isEmpty()) {
            FragmentStickerBinding uiBinding = stickerDialogFragment.uiBinding;
            if (uiBinding == null) {
                // A missing binding ends the call here with an exception, from throwUninitialized
                // or from the throw after it.
                NullCheckUtils.throwUninitialized("uiBinding");
                throw null;
            }
            // 8 is View.GONE.
            uiBinding.loadingView.setVisibility(8);
            CategoryPagerAdapter categoryAdapter = new CategoryPagerAdapter(stickerDialogFragment, list);
            FragmentStickerBinding uiBinding2 = stickerDialogFragment.uiBinding;
            if (uiBinding2 == null) {
                NullCheckUtils.throwUninitialized("uiBinding");
                throw null;
            }
            uiBinding2.viewPager.setAdapter(categoryAdapter);
            FragmentStickerBinding uiBinding3 = stickerDialogFragment.uiBinding;
            if (uiBinding3 == null) {
                NullCheckUtils.throwUninitialized("uiBinding");
                throw null;
            }
            // tabConfig gets the same list as the adapter, so tab positions and page positions
            // index one list.
            CallbackDispatcher tabConfig = new CallbackDispatcher(list, 23);
            TabLayout tabLayout = uiBinding3.tabLayout;
            ViewPager2 viewPager = uiBinding3.viewPager;
            (stickerDialogFragment.tabMediator = new TabLayoutMediator(tabLayout, viewPager, true, tabConfig)).attach();
            int selectedTab = stickerDialogFragment.selectedTab;
            // A saved tab is restored only if it still exists in this list. Otherwise the pager
            // stays on its first page.
            if (selectedTab >= 0 && selectedTab < list.size()) {
                FragmentStickerBinding uiBinding4 = stickerDialogFragment.uiBinding;
                if (uiBinding4 == null) {
                    NullCheckUtils.throwUninitialized("uiBinding");
                    throw null;
                }
                uiBinding4.viewPager.setCurrentItem(stickerDialogFragment.selectedTab);
            }
            FragmentStickerBinding uiBinding5 = stickerDialogFragment.uiBinding;
            if (uiBinding5 == null) {
                NullCheckUtils.throwUninitialized("uiBinding");
                throw null;
            }
            // Registered only after the saved tab is restored.
            PageSelectionCallback pageCallback = new PageSelectionCallback(stickerDialogFragment, 2);
            // Because the tab was restored before this line, the callback does not receive that
            // selection, only later page changes.
            uiBinding5.viewPager.registerOnPageChangeCallback(pageCallback);
        } else {
            FragmentStickerBinding uiBinding = stickerDialogFragment.uiBinding;
            if (uiBinding == null) {
                NullCheckUtils.throwUninitialized("uiBinding");
                throw null;
            }
            // 0 is View.VISIBLE. Retry uses ButtonClickListener2 type 1, which hides this layout,
            // shows loading and refreshes the cache again.
            uiBinding.errorLayout.getRoot().setVisibility(0);
            FragmentStickerBinding uiBinding2 = stickerDialogFragment.uiBinding;
            if (uiBinding2 == null) {
                NullCheckUtils.throwUninitialized("uiBinding");
                throw null;
            }
            ((Button) uiBinding2.errorLayout.retryButton).setVisibility(0);
            FragmentStickerBinding uiBinding3 = stickerDialogFragment.uiBinding;
            if (uiBinding3 == null) {
                NullCheckUtils.throwUninitialized("uiBinding");
                throw null;
            }
            ((Button) uiBinding3.errorLayout.retryButton).setOnClickListener(new ButtonClickListener2(stickerDialogFragment, 1));
        }
        return Unit.INSTANCE;
    }
}
