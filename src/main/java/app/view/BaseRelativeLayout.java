package app.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Protected constructor, so only subclasses create it, with their Context.
 */
public abstract class BaseRelativeLayout extends RelativeLayout
{
    protected BaseRelativeLayout(Context context){ super(context); }
}
