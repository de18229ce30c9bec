/*
 * Keeps the sticker dialog's views in final fields filled once from the constructor, so the dialog
 * reaches each view through this object instead of looking it up. CategoryListObserver uses it
 * this way: when categories arrive it hides loadingView and fills viewPager and tabLayout, and
 * when none do it shows errorLayout and its retry button.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.support.NoDataBinding;

/**
 * The views of sticker_dialog_fragment that StickerDialogFragment uses (loadingView is
 * progressbarId, errorLayout the included noDataLayoutId).
 */
public final class FragmentStickerBinding {
    public final RelativeLayout root;
    public final FrameLayout adContainer;
    public final View dividerId;
    public final FrameLayout headerId;
    /**
     * errorLayout is itself a binding, so its root and retry button are reached through it, not as
     * views of this layout.
     */
    public final NoDataBinding errorLayout;
    public final AppCompatButton okBtn;
    public final LinearLayout loadingView;
    public final TabLayout tabLayout;
    public final AppCompatTextView textCount;
    public final ViewPager2 viewPager;

    /**
     * Values are stored without checks, so a null argument stays null in its field.
     */
    public FragmentStickerBinding(RelativeLayout root, FrameLayout adContainer, View dividerId, FrameLayout headerId, NoDataBinding errorLayout,
                                  AppCompatButton okBtn, LinearLayout loadingView, TabLayout tabLayout, AppCompatTextView textCount, ViewPager2 viewPager) {
        this.root = root;
        this.adContainer = adContainer;
        this.dividerId = dividerId;
        this.headerId = headerId;
        this.errorLayout = errorLayout;
        this.okBtn = okBtn;
        this.loadingView = loadingView;
        this.tabLayout = tabLayout;
        this.textCount = textCount;
        this.viewPager = viewPager;
    }
}
