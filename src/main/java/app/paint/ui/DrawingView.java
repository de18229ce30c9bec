/*
 * A finger-drawing view: each touch paints a red point into an offscreen bitmap that onDraw copies
 * to the screen, and lifting the finger wipes the bitmap. The bitmap and its canvas are made
 * lazily on the first draw at the view's size, and touch handling writes through that canvas, so a
 * draw must happen before the first touch. The points list records the stroke, with gaps between
 * move events filled in at one-pixel spacing, and is emptied when the stroke ends.
 */
package app.paint.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public final class DrawingView extends View
{
    public final ArrayList<PointF> points;
    public Bitmap bitmap;
    public Canvas canvas;
    private final Paint paint;

    public DrawingView(Context context)
    {
        super(context);
        this.points = new ArrayList<PointF>();
        // With FILL style, drawPoint sizes each point by the stroke width, giving 20-pixel dots.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.RED);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(20.0F);
        this.paint = p;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        Bitmap bm = this.bitmap;
        // Once created, the bitmap is kept, so later size changes still use its first width and
        // height.
        if (bm == null)
        {
            int w = this.getWidth();
            int h = this.getHeight();
            Bitmap created = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            this.bitmap = created;
            Canvas c = new Canvas(created);

            this.canvas = c;
        }

        Bitmap source = this.bitmap;
        canvas.drawBitmap(source, 0, 0, null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        ArrayList<PointF> pts = this.points;
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                PointF p = new PointF();
                p.x = x;
                p.y = y;

                Canvas c = this.canvas;
                c.drawPoint(x, y, this.paint);
                pts.add(p);
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                if (pts.isEmpty())
                {
                    Canvas c2 = this.canvas;
                    c2.drawPoint(x, y, this.paint);
                    break;
                }
                PointF current = pts.get(pts.size() - 1);
                PointF newPoint = new PointF();
                newPoint.x = x;
                newPoint.y = y;

                float dx = newPoint.x - current.x;
                float dy = newPoint.y - current.y;
                // Example: moving from (0,0) to (3,4) gives dx=3, dy=4, dist=5 and so steps=5.
                double dist = Math.sqrt(Math.pow((double) dx, 2.0) + Math.pow((double) dy, 2.0));

                int steps = (int) dist;
                // atan2 takes dx first, so sin of the angle gives the x step and cos the y step;
                // for (3,4) they are 0.6 and 0.8.
                double segmentAngle = Math.atan2((newPoint.x - current.x), (newPoint.y - current.y));

                // fill the gap to the new position with points one pixel apart
                for (int i = 0; i < steps || i == 0; i++)
                {
                    // i runs from 0 to steps-1, so the stored points start at the previous point
                    // and stop short of the new one: (0,0), (0.6,0.8) through (2.4,3.2). The i ==
                    // 0 term keeps one point when dist is under a pixel.
                    double startX = current.x + (Math.sin(segmentAngle) * (double) i);
                    double startY = current.y + (Math.cos(segmentAngle) * (double) i);

                    PointF pf = new PointF((float) startX, (float) startY);
                    pts.add(pf);
                }

                Canvas c3 = this.canvas;
                // Only the new touch position is painted; the filled-in points go into the list
                // alone.
                c3.drawPoint(x, y, this.paint);
                break;
            }
            case MotionEvent.ACTION_UP:
                pts.clear();
                Canvas c4 = this.canvas;
                PorterDuff.Mode mode = PorterDuff.Mode.CLEAR;
                // CLEAR ignores the colour and makes every pixel transparent.
                c4.drawColor(-1, mode);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                pts.clear();
                Canvas c5 = this.canvas;
                PorterDuff.Mode mode2 = PorterDuff.Mode.CLEAR;
                c5.drawColor(-1, mode2);
                break;
        }
        // Every event triggers a redraw and is consumed, including actions no case handles.
        this.invalidate();
        return true;
    }
}
