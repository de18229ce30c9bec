/*
 * Keeps a list of entities and an optional selected one, both public and reached by the gesture
 * listeners, each of which the constructor builds with this view. onDraw paints every entity, then
 * outlines the selected one and puts the shared delete icon on its corner. Touch events go to four
 * detectors. finishEditing maps the entities from view to bitmap coordinates, paints them onto the
 * drawing layer's canvas, then releases and clears them.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.drawing.DrawingLayer;
import app.entity.MotionEntity;
import app.gesture.MoveGestureDetector;
import app.gesture.RotateGestureDetector;
import app.misc.NativePaint;
import app.paint.ui2.GestureListener;
import app.paint.ui2.MotionViewCallback;
import app.paint.ui2.MoveListener;
import app.paint.ui2.RotateListener;
import app.paint.ui2.ScaleListener;

import com.galleto.thien.paint.activity.HomeActivity;

import java.util.ArrayList;

/**
 * The sticker layer over the canvas: texts and pictures that can be selected, moved, scaled,
 * turned, brought to the front and deleted, until finishEditing draws them into the drawing.
 */
public class MotionView extends View {
    /**
     * List order is paint order: add appends, so the newest entity is drawn last and sits on top.
     */
    public final ArrayList<MotionEntity> entities = new ArrayList<>();
    public MotionEntity selectedEntity;
    public MotionViewCallback motionViewCallback;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One drawable serves every entity: add hands each the same instance, and onDraw draws it only
     * for the selection.
     */
    private final ShapeDrawable deleteIcon = new ShapeDrawable(new OvalShape());
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final RotateGestureDetector rotateDetector;
    private final MoveGestureDetector moveDetector;

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns dp into px; at density 3 the border is 6 px wide and the delete icon 72 by
        // 72 px.
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deleteIcon.getPaint().setColor(Color.RED);
        deleteIcon.setBounds(0, 0, (int) (24 * density), (int) (24 * density));
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        rotateDetector = new RotateGestureDetector(new RotateListener(this));
        moveDetector = new MoveGestureDetector(new MoveListener(this));
    }

    public void setMotionViewCallback(MotionViewCallback callback) {
        motionViewCallback = callback;
    }

    /** Adds an entity on top and selects it. */
    public void add(MotionEntity entity) {
        entity.deleteIcon = deleteIcon;
        entities.add(entity);
        selectEntity(entity, true);
    }

    public void selectEntity(MotionEntity entity, boolean redraw) {
        selectedEntity = entity;
        if (redraw) invalidate();
    }

    /**
     * Draws every entity into the drawing layer, as one undo step, and empties the sticker layer.
     */
    public void finishEditing() {
        selectEntity(null, true);
        if (entities.isEmpty()) return;
        // The view must sit in a HomeActivity; any other context makes this cast throw
        // ClassCastException.
        PaintView paintView = ((HomeActivity) getContext()).paintView;
        DrawingLayer layer = paintView.drawingLayer;
        // When the layer is missing or not ready, the entities are still released and cleared
        // below, without being drawn.
        if (layer != null && layer.ready) {
            NativePaint nativePaint = (NativePaint) layer.nativePaint;
            if (nativePaint != null && !nativePaint.isInvalid()) NativePaint.companion.beginDraw(nativePaint.nativeHandle);
            Canvas canvas = layer.getCanvas();
            // drawMatrix maps bitmap to view, so its inverse maps entity coordinates onto the
            // bitmap: with a scale of 2, view point 200,100 lands at 100,50.
            Matrix toBitmap = new Matrix();
            paintView.drawMatrix.invert(toBitmap);
            canvas.save();
            canvas.concat(toBitmap);
            for (MotionEntity entity : entities) entity.draw(canvas, null);
            canvas.restore();
            layer.hasContent = true;
            paintView.invalidate();
        }
        for (MotionEntity entity : entities) entity.release();
        entities.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MotionEntity entity : entities) entity.draw(canvas, null);
        MotionEntity selected = selectedEntity;
        if (selected != null) {
            selected.updateMatrix();
            float[] p = selected.destPoints;
            selected.matrix.mapPoints(p, selected.srcPoints);
            // Corners are x,y pairs in p; the modulo closes the outline, so i = 6 joins the last
            // corner back to p[0],p[1].
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
            // The delete button is centred on the top-right corner.
            float half = deleteIcon.getBounds().exactCenterX();
            canvas.save();
            // Bounds start at 0, so exactCenterX is half the width: at density 2 the icon is 48 px
            // and sits 24 px up and left of the corner.
            canvas.translate(p[2] - half, p[3] - half);
            deleteIcon.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every detector sees every event, and returning true keeps the moves and the lift of the
        // gesture coming to this view.
        scaleDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        moveDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
