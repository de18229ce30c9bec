package app.paint.ui;

import com.galleto.thien.paint.activity.HomeActivity;

/**
 * Keeps a home activity reference and nothing more.
 */
public final class HomeHolder
{
    public final HomeActivity activity;

    public HomeHolder(HomeActivity activity)
    {
        this.activity = activity;
    }
}
