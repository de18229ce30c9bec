package app.paint.ui2;

import android.graphics.drawable.Drawable;

/**
 * Lets the owner of a NewSpinner place and size its popup: a size of 0 or less and a null
 * background keep the spinner's own.
 */
public interface SpinnerCallback {
    int computeOffsetX();

    int computeOffsetY();

    int getWidth();

    int getHeight();

    Drawable getPopupBackground();

    void onPopupShown();
}
