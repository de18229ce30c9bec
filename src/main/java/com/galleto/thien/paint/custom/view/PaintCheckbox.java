/*
 * A checkbox that uses the Roboto Light font from FontLoader and tints its button one colour when
 * unchecked and another when checked. In the layout editor it keeps the defaults.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.misc.FontLoader;

public final class PaintCheckbox extends AppCompatCheckBox {
    public PaintCheckbox(final Context context, final AttributeSet set) {
        super(context, set);
        if (!this.isInEditMode()) {
            // The negated attribute matches the unchecked state. The colours pair with these rows
            // by index.
            final int[][] item = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
            this.setTypeface(FontLoader.loadTypeface(context, "Roboto-Light.ttf"));
            this.setButtonTintList(new ColorStateList(item, new int[]{-11711155, -16597702}));
        }
    }
}
