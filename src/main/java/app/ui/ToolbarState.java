/*
 * Immutable pairing of a toolbar widget with its callbacks, both fixed at construction.
 */
package app.ui;

import androidx.appcompat.widget.x_2;

import app.tls.Callbacks;

public final class ToolbarState {
    public final x_2 toolbar;
    public final Callbacks callbacks;

    public ToolbarState(x_2 toolbar, Callbacks callbacks) {
        this.toolbar = toolbar;
        this.callbacks = callbacks;
    }
}
