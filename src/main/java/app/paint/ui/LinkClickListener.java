/*
 * Opens one of four fixed web addresses through MenuFragment.openLink, chosen by the mode given at
 * construction.
 */
package app.paint.ui;

import android.view.View;

public final class LinkClickListener implements View.OnClickListener {
    public final int mode;

    public final MenuFragment fragment;

    public LinkClickListener(MenuFragment menuFragment, int mode) {
        this.mode = mode;
        this.fragment = menuFragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 opens the app's own site, and modes 1 and 2 open store listings. Any other mode,
        // such as 3 or -1, falls to the last store listing rather than failing.
        switch (mode) {
            case 0:
                this.fragment.openLink("https://paint.example");
                return;
            case 1:
                this.fragment.openLink("https://play.google.com/store/apps/details?id=com.example.goldminer");
                return;
            case 2:
                this.fragment.openLink("https://play.google.com/store/apps/details?id=com.example.coloring");
                return;
            default:
                this.fragment.openLink("https://play.google.com/store/apps/details?id=com.example.gheptranh");
                return;
        }
    }
}
