/*
 * Holds a single final reference to the gallery activity passed in.
 */
package app.paint.ui;

import com.galleto.thien.paint.activity.GalleryActivity;

public final class GalleryHolder
{
    public final GalleryActivity activity;

    public GalleryHolder(GalleryActivity activity)
    {
        this.activity = activity;
    }
}
