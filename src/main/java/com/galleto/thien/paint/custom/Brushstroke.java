/*
 * One stroke: a Path paired with the pen that renders it. create picks the path and wrapper from
 * the pen's id. The remaining methods draw the stroke and swap its parts.
 */
package com.galleto.thien.paint.custom;

import android.graphics.Canvas;
import android.graphics.Path;

import com.galleto.thien.paint.pen.BitmapSketch;
import com.galleto.thien.paint.pen.BitmapSketchPath;
import com.galleto.thien.paint.pen.CirclePath;
import com.galleto.thien.paint.pen.CirclePen;
import com.galleto.thien.paint.pen.CircleRandomRadiusPath;
import com.galleto.thien.paint.pen.CircleRandomRadiusPen;
import com.galleto.thien.paint.pen.CombinationStarPath;
import com.galleto.thien.paint.pen.IPen;
import com.galleto.thien.paint.pen.PixelPath;
import com.galleto.thien.paint.pen.PixelPen;
import com.galleto.thien.paint.pen.RainbowPen2;
import com.galleto.thien.paint.pen.RandomStarPen;
import com.galleto.thien.paint.pen.StarPath;
import com.galleto.thien.paint.pen.StarPen;

public class Brushstroke
{
	private Path mPath;
	private IPen mPen;

	Brushstroke(Path path, IPen pen)
	{
		mPath = path;
		mPen = pen;
	}

	/**
	 * Each id branch casts the pen to one sketch pen class and gives it the canvas through
	 * setCanvas. Because that mutates the shared pen, the pen keeps the canvas of the most
	 * recently created stroke. If the pen's class does not match its id, the cast throws
	 * ClassCastException. These branches return a SketchBrush whose path class pairs with that
	 * pen. An id of 23 gets a RainbowPen2.RainbowPath in a plain Brushstroke. Any other id gets an
	 * empty Path and no canvas.
	 */
	public static Brushstroke create(IPen pen, Canvas canvas)
	{
		int penId = pen.getId();
		if (penId == 24)
		{
			BitmapSketch bitmapSketch = (BitmapSketch) pen;
			bitmapSketch.setCanvas(canvas);
			BitmapSketchPath bitmapSketchPath = new BitmapSketchPath(bitmapSketch);
			return new SketchBrush(bitmapSketchPath, bitmapSketch);
		}
		else if (penId == 22)
		{
			PixelPen pixelPen = (PixelPen) pen;
			pixelPen.setCanvas(canvas);
			PixelPath pixelPath = new PixelPath(pixelPen);
			return new SketchBrush(pixelPath, pixelPen);
		}
		else if (penId == 18)
		{
			CirclePen circlePen = (CirclePen) pen;
			circlePen.setCanvas(canvas);
			CirclePath circlePath = new CirclePath(circlePen);
			return new SketchBrush(circlePath, circlePen);
		}
		else if (penId == 19)
		{
			CircleRandomRadiusPen circleRandomRadiusPen = (CircleRandomRadiusPen) pen;
			circleRandomRadiusPen.setCanvas(canvas);
			CircleRandomRadiusPath circleRandomRadiusPath = new CircleRandomRadiusPath(circleRandomRadiusPen);
			return new SketchBrush(circleRandomRadiusPath, circleRandomRadiusPen);
		}
		else if (penId == 20)
		{
			StarPen starPen = (StarPen) pen;
			starPen.setCanvas(canvas);
			StarPath starPath = new StarPath(starPen);
			return new SketchBrush(starPath, starPen);
		}
		else if (penId == 21)
		{
			RandomStarPen randomStarPen = (RandomStarPen) pen;
			randomStarPen.setCanvas(canvas);
			CombinationStarPath combinationStarPath = new CombinationStarPath(randomStarPen);
			return new SketchBrush(combinationStarPath, randomStarPen);
		}
		else if (penId == 23)
		{
			RainbowPen2.RainbowPath path = new RainbowPen2.RainbowPath();
			return new Brushstroke(path, pen);
		}

		return new Brushstroke(new Path(), pen);
	}

	/**
	 * Rendering is delegated to the pen with this stroke's path; if either pen or path is null,
	 * nothing is drawn.
	 */
	public void draw(Canvas canvas)
	{
		if (mPen != null && mPath != null)
		{
			mPen.draw(canvas, mPath);
		}
	}


	public Path getPath()
	{
		return mPath;
	}

	public IPen getPen()
	{
		return mPen;
	}

	public void setPath(Path path)
	{
		mPath = path;
	}

	public void setPen(IPen pen)
	{
		mPen = pen;
	}


}
