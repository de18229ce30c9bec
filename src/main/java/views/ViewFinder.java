/*
 * Looks up a view by id below a root. It searches each direct child's subtree in child order and
 * returns the first match, cast to the caller's type. The root itself is never matched. A root
 * that is not a ViewGroup, or an id found nowhere, gives null. findChild and findView run the same
 * lookup.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/** androidx.viewbinding.ViewBindings.findChildViewById, with the id first as the callers pass it. */
public final class ViewFinder {
    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById checks the child itself before its descendants, so a child carrying the
            // id wins over deeper views.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                // The cast is unchecked. A view of the wrong type fails with ClassCastException at
                // the caller's assignment, not here.
                return (T) view;
            }
        }
        return null;
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }
}
