/*
 * Stroke that keeps a BaseSketch path with a BitmapShaderPen. The constructor's parameter types
 * require the pair on creation, and both setters keep it afterwards.
 */
package com.galleto.thien.paint.custom;

import android.graphics.Path;

import com.galleto.thien.paint.pen.BaseSketch;
import com.galleto.thien.paint.pen.BitmapShaderPen;
import com.galleto.thien.paint.pen.IPen;

class SketchBrush extends Brushstroke
{
	SketchBrush(BaseSketch path, BitmapShaderPen pen)
	{
		super(path, pen);
	}

	@Override
	public void setPath(Path path)
	{
		// Any other path type throws IllegalArgumentException instead of being stored.
		if (path instanceof BaseSketch)
		{
			super.setPath(path);
		}
		else
		{
			throw new IllegalArgumentException("path must instance of BaseSketch");
		}
	}

	@Override
	public void setPen(IPen pen)
	{
		// Any other pen type throws IllegalArgumentException, so draw always pairs a sketch path
		// with a shader pen.
		if (pen instanceof BitmapShaderPen)
		{
			super.setPen(pen);
		}
		else
		{
			throw new IllegalArgumentException("pen must instance of BitmapShaderPen");
		}
	}
}
