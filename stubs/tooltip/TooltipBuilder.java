/*
 * Stand-in for android-simple-tooltip's SimpleTooltip.Builder (not served by Maven Central): the
 * settings the app fills in before it builds a Tooltip. Sizes start negative and colours, sizes of
 * the arrow and the duration at 0, meaning "not set"; arrowDirection 4 means "from the gravity".
 */
package tooltip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public final class TooltipBuilder {
    public final Context context;
    public View anchorView;
    public View contentView;
    public int gravity = Gravity.BOTTOM;
    public boolean animated;
    public boolean modal;
    public boolean dismissOnInsideTouch = true;
    public boolean dismissOnOutsideTouch = true;
    public boolean focusable;
    public boolean transparentOverlay = true;
    public int textViewId;
    public int overlayColor;
    public int highlightShape;
    public int backgroundColor;
    public int textColor;
    public int arrowColor;
    public int arrowDirection = 4;
    public Drawable arrowDrawable;
    public float padding = -1;
    public float margin = -1;
    public float animationPadding = -1;
    public float overlayOffset = -1;
    public float arrowWidth;
    public float arrowHeight;
    public long animationDuration;

    public TooltipBuilder(Context context) {
        this.context = context;
    }
}
