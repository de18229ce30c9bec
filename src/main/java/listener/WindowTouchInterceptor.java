package listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The touch interceptor of a spinner's popup (kind 0): a touch outside the popup dismisses it.
 */
public final class WindowTouchInterceptor implements View.OnTouchListener {
    public final PopupWindow popupWindow;
    public final int kind;

    public WindowTouchInterceptor(PopupWindow popupWindow, int kind) {
        this.popupWindow = popupWindow;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
