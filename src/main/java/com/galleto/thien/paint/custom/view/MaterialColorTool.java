package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paint.ui2.ColorAdapter;
import app.paint.ui2.ColorSelectionListener;
import app.paint.ui2.ColorToolBinding;

/**
 * A grid of the palette colours; a tap checks a colour and hands it to the onColorChange listener.
 */
public class MaterialColorTool extends RecyclerView {
    public ColorSelectionListener onColorChange;

    public MaterialColorTool(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 6));
        setAdapter(new ColorAdapter(new ColorToolBinding(this)));
    }

    public void setOnColorChange(ColorSelectionListener listener) {
        onColorChange = listener;
    }
}
