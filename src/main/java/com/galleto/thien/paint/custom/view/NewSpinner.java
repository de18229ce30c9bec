/*
 * A clickable row that opens a popup list below itself. Each click builds a new PopupWindow
 * holding a new RecyclerView with the current adapter. The popup is sized and placed from
 * density-based defaults or from the optional SpinnerCallback, and is kept so that dismiss can
 * close it. When the window gains or loses focus, the last child, if it is an ImageView, switches
 * between the focused and unfocused icons read from the styled attributes.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.R;

import app.paint.ui2.SpinnerCallback;

import listener.WindowTouchInterceptor;

public class NewSpinner extends LinearLayout implements View.OnClickListener {
    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;
    public SpinnerCallback callback;
    public PopupWindow popupWindow;
    /**
     * Cap in pixels on the default popup height. A positive height from the callback is not
     * capped.
     */
    public int maxHeight = 1000;
    public int unfocusedImageRes;
    public int focusedImageRes;
    public RecyclerView recyclerView;

    public NewSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setOrientation(HORIZONTAL);
            setClickable(true);
            setOnClickListener(this);
            if (attrs != null) {
                // Index 0 holds the unfocused icon and index 1 the focused one. A missing
                // attribute stays 0, which later means the icon is left unchanged.
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlexibleSpinner);
                this.unfocusedImageRes = a.getResourceId(0, 0);
                this.focusedImageRes = a.getResourceId(1, 0);
                a.recycle();
            }
        }
    }

    public final void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
        // Also gives the adapter to the list of a popup that has already been built. Otherwise
        // onClick applies it when the popup is created.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    public final int getOffsetX() {
        if (this.callback != null) {
            return this.callback.computeOffsetX();
        }
        float scale = getResources().getDisplayMetrics().density;
        // The default x shift is 18 dp plus the spinner width minus the 160 dp popup width. At
        // density 2 and width 400 px this is 36 + 400 - 320 = 116.
        return (int) (18 * scale + (getWidth() - (int) (160 * scale)));
    }

    public final int getOffsetY() {
        if (this.callback != null) {
            return this.callback.computeOffsetY();
        }
        // By default this lifts the drop-down by the spinner's height, so it starts level with the
        // spinner's top rather than below it.
        return -getHeight();
    }

    @Override
    public final void onClick(View view) {
        Drawable popupBackground;
        float scale = getResources().getDisplayMetrics().density;
        // The default size is 160 by 400 dp, capped at maxHeight. At density 3 that is 480 by 1200
        // px, and with the default cap the height becomes 1000.
        int wpopup = (int) (160.0f * scale);
        int hpopup = (int) (400.0f * scale);
        if (hpopup > this.maxHeight) {
            hpopup = this.maxHeight;
        }
        if (this.callback != null) {
            if (this.callback.getWidth() > 0) {
                wpopup = this.callback.getWidth();
            }
            if (this.callback.getHeight() > 0) {
                hpopup = this.callback.getHeight();
            }
        }
        PopupWindow popupWindow = new PopupWindow(wpopup, hpopup);
        this.recyclerView = new RecyclerView(getContext());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (this.callback != null) {
            popupBackground = this.callback.getPopupBackground();
        } else {
            popupBackground = null;
        }
        // Elevation is set only when the callback provides a background. The default shadow
        // background gets none.
        if (popupBackground == null) {
            popupBackground = ContextCompat.getDrawable(getContext(), R.drawable.shadow_background_popup);
        } else {
            popupWindow.setElevation(6.0f * scale);
        }
        popupWindow.setBackgroundDrawable(popupBackground);
        popupWindow.setContentView(this.recyclerView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Touch handling for the popup window is passed to a WindowTouchInterceptor, which
        // receives the popup.
        popupWindow.setTouchInterceptor(new WindowTouchInterceptor(popupWindow, 0));
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(this.adapter);
        }
        if (this.callback != null) {
            // Runs before the popup is shown and before the offsets are read.
            this.callback.onPopupShown();
        }
        PopupWindowCompat.showAsDropDown(popupWindow, this, getOffsetX(), getOffsetY(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Only the latest popup is kept, so dismiss closes that one.
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (getChildCount() > 0) {
            // The icon is taken to be the last child. A zero resource id leaves it unchanged.
            View child = getChildAt(getChildCount() - 1);
            if (child instanceof ImageView) {
                if (hasFocus && this.focusedImageRes != 0) {
                    ((ImageView) child).setImageResource(this.focusedImageRes);
                }
                if (!hasFocus && this.unfocusedImageRes != 0) {
                    ((ImageView) child).setImageResource(this.unfocusedImageRes);
                }
            }
        }
    }

    public final SpinnerCallback getCallback() {
        return this.callback;
    }

    public final int getMaxHeight() {
        return this.maxHeight;
    }

    public final void setOffsetCallback(SpinnerCallback callback) {
        this.callback = callback;
    }

    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /** Shows text in the label, the first child, made as a TextView when there is none. */
    public final void setText(String text) {
        // A new label is inserted at index 0, so the icon stays the last child.
        if (!(getChildAt(0) instanceof TextView)) addView(new TextView(getContext()), 0);
        ((TextView) getChildAt(0)).setText(text);
    }

    public final void dismiss() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }
}
