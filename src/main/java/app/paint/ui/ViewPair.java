/*
 * Holds an ImageView and an AppCompatImageView together; PreDrawScaleListener animates the first
 * one.
 */
package app.paint.ui;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ViewPair
{
    public final ImageView imageView;
    public final AppCompatImageView appImageView;

    public ViewPair(ImageView iv, AppCompatImageView aiv)
    {
        this.imageView = iv;
        this.appImageView = aiv;
    }
}
