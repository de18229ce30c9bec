/*
 * Stand-in for android-simple-tooltip's SimpleTooltip (not served by Maven Central): the builder's
 * content view with its arrow, in a popup window over the anchor. The caller posts the showing
 * (androidx.activity.d_2 kind 24, show()) on rootView; the layout listeners place the popup by the
 * anchor once the content is measured. A touch dismisses it as the builder says.
 */
package tooltip;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public final class Tooltip {
    public final TooltipBuilder builder;
    public final LinearLayout contentLayout;
    public final ImageView arrowView;
    public final PopupWindow popupWindow;
    public final View rootView;
    public boolean dismissed;
    public final ViewTreeObserver.OnGlobalLayoutListener showLayoutListener;
    public final ViewTreeObserver.OnGlobalLayoutListener arrowLayoutListener;

    public Tooltip(TooltipBuilder builder) {
        this.builder = builder;
        rootView = builder.anchorView.getRootView();
        // The arrow points at the anchor: under the content for an arrow pointing down (3) or
        // right (2), above or before it otherwise.
        boolean vertical = builder.arrowDirection == 1 || builder.arrowDirection == 3;
        contentLayout = new LinearLayout(builder.context);
        contentLayout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        int pad = (int) builder.padding;
        builder.contentView.setPadding(pad, pad, pad, pad);
        arrowView = new ImageView(builder.context);
        arrowView.setImageDrawable(builder.arrowDrawable);
        LinearLayout.LayoutParams arrowParams = vertical
                ? new LinearLayout.LayoutParams((int) builder.arrowWidth, (int) builder.arrowHeight)
                : new LinearLayout.LayoutParams((int) builder.arrowHeight, (int) builder.arrowWidth);
        arrowParams.gravity = Gravity.CENTER;
        boolean arrowFirst = builder.arrowDirection == 0 || builder.arrowDirection == 1;
        if (arrowFirst) contentLayout.addView(arrowView, arrowParams);
        contentLayout.addView(builder.contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!arrowFirst) contentLayout.addView(arrowView, arrowParams);

        popupWindow = new PopupWindow(contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popupWindow.setOnDismissListener(() -> dismissed = true);
        if (builder.dismissOnInsideTouch) {
            contentLayout.setOnClickListener(v -> popupWindow.dismiss());
        }
        showLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] at = location();
                popupWindow.update(at[0], at[1], -1, -1);
            }
        };
        arrowLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                arrowView.invalidate();
            }
        };
    }

    /** Shows the popup by its anchor, unless it was dismissed before it could show. */
    public void show() {
        if (dismissed || popupWindow.isShowing()) return;
        int[] at = location();
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, at[0], at[1]);
    }

    /** Top-left of the popup on the screen: centred on the anchor, on the side the gravity names. */
    private int[] location() {
        View anchor = builder.anchorView;
        int[] a = new int[2];
        anchor.getLocationOnScreen(a);
        int w = contentLayout.getMeasuredWidth();
        int h = contentLayout.getMeasuredHeight();
        int margin = (int) builder.margin;
        int x = a[0] + (anchor.getWidth() - w) / 2;
        int y = a[1] + (anchor.getHeight() - h) / 2;
        switch (builder.gravity) {
            case Gravity.TOP: y = a[1] - h - margin; break;
            case Gravity.BOTTOM: y = a[1] + anchor.getHeight() + margin; break;
            case Gravity.START: x = a[0] - w - margin; break;
            case Gravity.END: x = a[0] + anchor.getWidth() + margin; break;
        }
        return new int[]{x, y};
    }
}
