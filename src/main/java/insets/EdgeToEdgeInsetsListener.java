/*
 * Hides the status and navigation bars each time the window's insets are dispatched to the view
 * this listener is set on. It then hands the insets to the view's own handling, so the view's
 * usual inset behaviour is kept.
 */
package insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Keeps the system bars hidden when the window's insets change (BaseActivity.enableEdgeToEdge). */
public final class EdgeToEdgeInsetsListener implements View.OnApplyWindowInsetsListener {
    public final WindowInsetsControllerCompat controller;

    public EdgeToEdgeInsetsListener(WindowInsetsControllerCompat controller) {
        this.controller = controller;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // This runs on every inset pass, so bars that reappear are hidden again the next time
        // insets are dispatched.
        controller.hide(WindowInsetsCompat.Type.systemBars());
        return view.onApplyWindowInsets(insets);
    }
}
