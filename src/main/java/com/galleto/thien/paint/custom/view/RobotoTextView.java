/*
 * A text view that uses the Roboto Light typeface loaded through FontLoader, except in the layout
 * editor preview, where the default typeface remains.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.misc.FontLoader;

public final class RobotoTextView extends AppCompatTextView
{
    public RobotoTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode())
        {
            setTypeface(FontLoader.loadTypeface(context, "Roboto-Light.ttf"));
        }
    }
}
