/*
 * Dismisses a Balloon when a touch lands outside its window, if the balloon's options allow it.
 */
package balloon;

import android.view.MotionEvent;
import android.view.View;

import t2.g_2;

public final class TouchDismissListener implements View.OnTouchListener {
   public final Balloon panel;

   public TouchDismissListener(Balloon panel) {
      this.panel = panel;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      g_2.m(view, "view");
      g_2.m(event, "event");
      // 4 is MotionEvent.ACTION_OUTSIDE
      if (event.getAction() == 4) {
         Balloon balloon = this.panel;
         BalloonOptions options = balloon.options;
         if (options.dismissWhenTouchOutside) {
            balloon.dismiss();
         }

         // Outside touches are consumed even when dismissWhenTouchOutside is off, so the balloon
         // stays open and nothing else sees the event.
         return true;
      } else {
         // Returning false leaves every other action to the view's normal handling.
         return false;
      }
   }
}
