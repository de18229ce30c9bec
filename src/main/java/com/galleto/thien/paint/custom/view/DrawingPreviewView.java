package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import brush.BrushPath;
import brush.PathRenderer;
import brush.RecordingPath;
import stroke.StrokeMapper;

/**
 * Shows a stroke of a pen across the view: a wave from 1/6 to 5/6 of the width, drawn in short
 * curves as a finger would, so pens that change along the stroke show it.
 */
public class DrawingPreviewView extends View {
    public StrokeMapper strokes;
    private boolean pathBuilt;

    public DrawingPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrushStrokes(StrokeMapper strokes) {
        this.strokes = strokes;
        pathBuilt = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokes == null || getWidth() == 0) return;
        // Stamp pens stamp into their renderer's layer canvas: here that is the canvas drawn on.
        if (strokes.pen instanceof PathRenderer) ((PathRenderer) strokes.pen).canvas = canvas;
        if (!pathBuilt) {
            pathBuilt = true;
            RecordingPath path = strokes.path;
            float left = getWidth() / 6f, span = getWidth() * 4 / 6f;
            float middle = getHeight() / 2f, amplitude = getHeight() / 3f;
            float lastX = left, lastY = middle;
            path.moveTo(lastX, lastY);
            for (int i = 1; i <= 40; i++) {
                float x = left + span * i / 40;
                float y = middle - amplitude * (float) Math.sin(i * Math.PI / 20);
                // As PaintView does, stamp pens take each point through lineTo.
                if (path instanceof BrushPath) path.lineTo(x, y);
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
            }
            path.lineTo(lastX, lastY);
        }
        strokes.draw(canvas);
    }
}
