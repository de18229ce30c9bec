package app.pager;

import androidx.viewpager2.widget.ViewPager2;

import com.galleto.thien.paint.activity.HomeActivity;

import app.dialog.StickerDialogFragment;

/**
 * Keeps the sticker tab the user turns to, in the dialog and in the drawing screen that opens the
 * dialog on it next time. kind is the number the caller passes with it.
 */
public final class PageSelectionCallback extends ViewPager2.OnPageChangeCallback {
    public final StickerDialogFragment fragment;
    public final int kind;

    public PageSelectionCallback(StickerDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectedTab = position;
        if (fragment.listener instanceof HomeActivity) {
            ((HomeActivity) fragment.listener).selectedTab = position;
        }
    }
}
