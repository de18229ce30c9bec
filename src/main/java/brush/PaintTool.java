package brush;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Common pen settings. An implementation may ignore a call, as GradientPaint does with setColor.
 */
public interface PaintTool {
   /** Set paint mask for paint tools */
   void setMaskMode(int mask);
   
   void setStrokeCap(Paint.Cap cap);
   
   void setColor(int color);
   
   void setStrokeWidth(float width);
   
   /** Draw to canvas using recorded Path */
   void drawPath(Canvas canvas, RecordingPath path);
}
