package app.view;

import android.widget.RelativeLayout;

/**
 * Protected constructor, so only subclasses create it, and with no Context.
 */
public abstract class BaseRelativeLayout extends RelativeLayout
{
    protected BaseRelativeLayout(){ super(null); }
}
