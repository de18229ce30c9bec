/*
 * A plain view that reports every size change, including zero sizes, to an optional listener,
 * passing only the new width and height.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.paint.ui2.SizeChangeListener;

public final class ResizeView extends View
{
    public SizeChangeListener sizeChangeListener;

    public ResizeView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public final SizeChangeListener getSizeChangeListener()
    {
        return sizeChangeListener;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH)
    {
        super.onSizeChanged(w, h, oldW, oldH);
        final SizeChangeListener sizeChangeListener = this.sizeChangeListener;
        // The field is read into a local once so that both the null check and the call use the
        // same listener.
        if (sizeChangeListener != null)
        {
            sizeChangeListener.onSizeChanged(w, h);
        }
    }

    public final void setSizeChangeListener(SizeChangeListener sizeChangeListener)
    {
        this.sizeChangeListener = sizeChangeListener;
    }
}
