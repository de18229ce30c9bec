package binding;

import android.view.View;
import android.widget.FrameLayout;

/** The view binding of layout splash_activity (root, frameView, tvTitle). */
public final class SplashBinding {
    public final FrameLayout root;
    public final View frameView;
    public final View tvTitle;

    public SplashBinding(FrameLayout root, int kind, View frameView, View tvTitle) {
        this.root = root;
        this.frameView = frameView;
        this.tvTitle = tvTitle;
    }
}
