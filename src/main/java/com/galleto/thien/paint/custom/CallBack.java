/*
 * Hooks for a background job: start, work returning success, then done or fail.
 */
package com.galleto.thien.paint.custom;

public interface CallBack
{
	void start();

	boolean work(Object[] params);

	void done();

	void fail();
}
