/*
 * Receives a fragment-result callback as (request key, Bundle), reads the "position" and "fontId"
 * ints and hands them to the TextDialogFragment held in $data. It always returns Unit.
 */
package balloon;

import android.os.Bundle;

import app.dialog.TextDialogFragment;
import kotlin.Unit;
import t2.g_2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FontBundleAction extends Lambda implements Function2 {
   public final Object $data;

   public FontBundleAction(Object data) {
      super(2);
      this.$data = data;
   }

   @Override
   public final Object invoke(Object key, Object result) {
      String requestKey = (String)key;
      Bundle bundle = (Bundle)result;
      g_2.m(requestKey, "<anonymous parameter 0>");
      g_2.m(bundle, "bundle");
      // Bundle.getInt yields 0 for a missing key, so a bundle without these entries reports
      // position 0 and font 0.
      int position = bundle.getInt("position");
      int fontId = bundle.getInt("fontId");
      ((TextDialogFragment)this.$data).onItemChanged(position, fontId);
      return Unit.INSTANCE;
   }
}
