package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.misc.FontLoader;

/**
 * A radio button in the Dancing Script font, as DancingScriptTextView.
 */
public class DancingScripRadioButton extends AppCompatRadioButton {
   public DancingScripRadioButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      if (!this.isInEditMode()) {
         this.setTypeface(FontLoader.loadTypeface(context, "DancingScript-Regular.ttf"));
      }
   }
}
