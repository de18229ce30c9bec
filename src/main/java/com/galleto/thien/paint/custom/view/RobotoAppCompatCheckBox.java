/*
 * A checkbox that applies the Roboto-Light typeface from FontLoader in every constructor. Font
 * loading is skipped when isInEditMode is true, so the layout editor renders the default typeface.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.util.Log;

import app.misc.FontLoader;

public class RobotoAppCompatCheckBox extends AppCompatCheckBox {

	public RobotoAppCompatCheckBox(Context context) {
		super(context);
		init(context);
	}

	public RobotoAppCompatCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RobotoAppCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context){
		Log.d("DancingScripCheckBox", "init()");
		if (!isInEditMode()) {
			Typeface font = FontLoader.loadTypeface(context, "Roboto-Light.ttf");
			setTypeface(font);
		}
	}
}
