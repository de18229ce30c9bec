/*
 * Turns touch gestures into strokes and renders each finished stroke onto a bitmap canvas. It
 * keeps a done stack and a redo stack for undo and redo. setBitmapCanvas must be called before any
 * stroke finishes or is undone, because both paths draw on that canvas. Undo and redo rebuild the
 * canvas by clearing it, drawing the saved bitmap, then replaying every remaining stroke, oldest
 * first.
 */
package com.galleto.thien.paint.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.util.Log;

import com.galleto.thien.paint.pen.BaseSketch;
import com.galleto.thien.paint.pen.BitmapShaderPen;
import com.galleto.thien.paint.pen.Eraser;
import com.galleto.thien.paint.pen.IPen;
import com.galleto.thien.paint.pen.Pen;

import java.util.Iterator;

public class BrushstrokesManager implements ITouchEvent, Action
{
	/**
	 * Minimum movement, in pixels on either axis, before a move event extends the path.
	 */
	private static final float TOUCH_TOLERANCE = 4;

	private IPen mPen;
	private Brushstroke mCurrBrushstroke = null;
	private boolean mTouchMove = false;
	private float mCurrX, mCurrY;

	private final Stack<Brushstroke> mListBrushstrokes;
	private final Stack<Brushstroke> mListUndoBrushstrokes;

	private Bitmap mSavedBitmap;
	private Canvas mBitmapCanvas;

    /**
     * Starts with a default Pen at stroke width 30.
     */
    private BrushstrokesManager()
    {
	    mPen = new Pen();
	    mPen.setStrokeWidth(30);
	    mListBrushstrokes = new Stack<>();
	    mListUndoBrushstrokes = new Stack<>();
    }

    /**
     * Eraser strokes are not drawn here when a stroke finishes, though redrawAll replays them like
     * any other stroke.
     */
    private void drawToBitmap()
    {
	    if (mCurrBrushstroke.getPen() instanceof Eraser)
	    {
		    return;
	    }
		mCurrBrushstroke.draw(mBitmapCanvas);
    }

    /**
     * Not a singleton: every call returns a fresh manager with empty stacks.
     */
    public static BrushstrokesManager getInstance()
    {
	    return new BrushstrokesManager();
    }

	public Brushstroke getCurrBrushstroke()
	{
		return mCurrBrushstroke;
	}

	public Stack<Brushstroke> getCurrentStack()
	{
		return mListBrushstrokes;
	}

	public IPen getPen() {return mPen;}

	public Bitmap getSavedBitmap()
	{
		return mSavedBitmap;
	}

	public Stack<Brushstroke> getUndoStack()
	{
		return mListUndoBrushstrokes;
	}

	public boolean isCurrentStackEmpty()
	{
		return mListBrushstrokes.isEmpty();
	}

	public boolean isTouchMove()
	{
		return mTouchMove;
	}

	public boolean isUndoStackEmpty()
	{
		return mListUndoBrushstrokes.isEmpty();
	}

	public void setBitmapCanvas(Canvas bitmapCanvas)
	{
		mBitmapCanvas = bitmapCanvas;
	}

	public void setCurrBrushstroke(@Nullable Brushstroke brushstroke)
	{
		mCurrBrushstroke = brushstroke;
	}

	public void setSavedBitmap(Bitmap savedBitmap)
	{
		mSavedBitmap = savedBitmap;
	}

	@Override
	public void touchStart(float x, float y)
	{
		// A stroke set through setCurrBrushstroke is kept rather than replaced.
		if(mCurrBrushstroke == null)
		{
			mCurrBrushstroke = Brushstroke.create(mPen, mBitmapCanvas);
		}
		mCurrX = x;
		mCurrY = y;
		mCurrBrushstroke.getPath().moveTo(x, y);
	}

	@Override
	public void touchMove(float x, float y)
	{
		if (mCurrBrushstroke == null) return;
		float dx = Math.abs(x - mCurrX);
		float dy = Math.abs(y - mCurrY);
		// Small jitter is dropped. From (10,10), a move to (12,13) is ignored (dx 2, dy 3), while
		// a move to (14,10) is accepted (dx 4).
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE)
		{
			mTouchMove = true;
			Path currPath = mCurrBrushstroke.getPath();
			// Sketch paths get straight segments. Other paths curve to the midpoint, with the
			// previous point as control: from (0,0) to (8,4) this adds quadTo(0,0,4,2), which
			// smooths the line.
			if (currPath instanceof BaseSketch)
			{
				currPath.lineTo(x, y);
			}
			else
			{
				currPath.quadTo(mCurrX, mCurrY, (x + mCurrX) / 2, (y + mCurrY) / 2);
			}
			mCurrX = x;
			mCurrY = y;
		}
	}

	@Override
	public void touchUp()
	{
		if (mCurrBrushstroke == null) return;
		// Finishing a new stroke discards everything that could be redone.
		if (!mListUndoBrushstrokes.isEmpty()) mListUndoBrushstrokes.removeAll();
		mCurrBrushstroke.getPath().lineTo(mCurrX, mCurrY);
		// A tap with no accepted move gets a 1-pixel diagonal, so it still leaves a visible dot.
		if(!mTouchMove)
		{
			mCurrBrushstroke.getPath().moveTo(mCurrX, mCurrY);
			mCurrBrushstroke.getPath().lineTo(mCurrX + 1, mCurrY + 1);
		}
		mTouchMove = false;
		mListBrushstrokes.push(mCurrBrushstroke);
		drawToBitmap();
		// Cleared so the next touchStart creates a fresh stroke from the current pen.
		mCurrBrushstroke = null;
	}



	private void redrawAll()
	{
		// The canvas is cleared to transparent, then the saved bitmap is drawn at the origin as
		// the base layer.
		mBitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		if(mSavedBitmap != null) mBitmapCanvas.drawBitmap(mSavedBitmap, 0, 0, null);
		for (Iterator<Brushstroke> iterator = mListBrushstrokes.getList().iterator(); iterator.hasNext(); )
		{
			Brushstroke brushstroke = iterator.next();
			BitmapShaderPen bitmapShaderPen = null;
			// shader pens are switched to draw state 1 while replayed, then back to 0
			if (brushstroke.getPen() instanceof BitmapShaderPen)
			{
				bitmapShaderPen = (BitmapShaderPen) brushstroke.getPen();
				bitmapShaderPen.setDrawState(1);
			}
			brushstroke.draw(mBitmapCanvas);
			if (bitmapShaderPen != null) bitmapShaderPen.setDrawState(0);
		}
	}

	@Override
	public void changePen(IPen pen)
	{
		// Only affects strokes created afterwards; strokes already stored keep their own pen.
		mPen = pen;
	}

	/**
	 * Leaves the saved bitmap and the canvas as they are; only the current stroke and both stacks
	 * are reset.
	 */
	public void clearData()
	{
		mCurrBrushstroke = null;
		if(mListBrushstrokes != null && !mListBrushstrokes.isEmpty()) mListBrushstrokes.removeAll();
		if(mListUndoBrushstrokes != null && !mListUndoBrushstrokes.isEmpty()) mListUndoBrushstrokes.removeAll();
	}

	@Override
	public boolean undo()
	{
		Log.i("test", "size = " + mListBrushstrokes.getList().size());
		if (!mListBrushstrokes.isEmpty())
		{
			// The most recent stroke moves to the redo stack, and the canvas is rebuilt without
			// it.
			mListUndoBrushstrokes.push(mListBrushstrokes.pop());
			redrawAll();
			return true;
		}
		return false;
	}

	@Override
	public boolean redo()
	{
		if (!mListUndoBrushstrokes.isEmpty())
		{
			mListBrushstrokes.push(mListUndoBrushstrokes.pop());
			redrawAll();
			return true;
		}
		return false;
	}





}
