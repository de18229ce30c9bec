/*
 * Double-layer stroke whose main color is picked at random from an eleven-color palette when the
 * paint is created. The chosen index stays in colorIndex, and PaintFactory skips its red default
 * so the pick survives.
 */
package brush;

import android.graphics.Color;

import java.util.Random;

public final class RandomColorPaint extends DoublePaint {

   public final static int PALETTE[] = new int[11];
   static {
      PALETTE[0] = Color.parseColor("#FFFF00");
      PALETTE[1] = Color.parseColor("#FF00FF");
      PALETTE[2] = Color.parseColor("#FF0000");
      PALETTE[3] = Color.parseColor("#800080");
      PALETTE[4] = Color.parseColor("#808000");
      PALETTE[5] = Color.parseColor("#800000");
      PALETTE[6] = Color.parseColor("#00FFFF");
      PALETTE[7] = Color.parseColor("#00FF00");
      PALETTE[8] = Color.parseColor("#008000");
      PALETTE[9] = Color.parseColor("#0000FF");
      PALETTE[10] = Color.parseColor("#000080");
      
   }

   public int colorIndex;
   
   public RandomColorPaint() {
      super();
      colorIndex = new Random().nextInt(PALETTE.length);
      setColor(PALETTE[colorIndex]);
   }

}
