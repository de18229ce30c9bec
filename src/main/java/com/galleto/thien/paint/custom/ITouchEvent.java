/*
 * Receives a touch gesture as start, move and up events with coordinates.
 */
package com.galleto.thien.paint.custom;

interface ITouchEvent
{
	void touchStart(float x, float y);

	void touchMove(float x, float y);

	void touchUp();
}
