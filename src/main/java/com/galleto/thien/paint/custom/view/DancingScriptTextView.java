/*
 * Text view that sets its typeface to what FontLoader.loadTypeface returns for
 * DancingScript-Regular.ttf.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.misc.FontLoader;

public class DancingScriptTextView extends AppCompatTextView {
   public DancingScriptTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Skipped in the layout editor's preview, where the loader is not run.
      if (!this.isInEditMode()) {
         this.setTypeface(FontLoader.loadTypeface(context, "DancingScript-Regular.ttf"));
      }
   }
}
