/*
 * Wraps an inflated no-data layout, checking at bind time that it has its retry button.
 */
package app.support;

import android.view.View;
import android.widget.Button;

import com.galleto.thien.paint.R;

/**
 * The included no_data_layout: its root and the retry button.
 */
public final class NoDataBinding {
    public final View root;
    public final Button retryButton;

    public NoDataBinding(View root, Button retryButton) {
        this.root = root;
        this.retryButton = retryButton;
    }

    /**
     * bind fails fast with a NullPointerException that names the missing retry id, rather than
     * returning a binding with a null button.
     */
    public static NoDataBinding bind(View root) {
        Button retry = root.findViewById(R.id.retryBtn);
        if (retry == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.retryBtn)));
        }
        return new NoDataBinding(root, retry);
    }

    public View getRoot() {
        return root;
    }
}
