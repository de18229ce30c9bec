/*
 * Runs a CallBack on an AsyncTask. start is called before the background step and work runs off
 * the main thread. Its boolean result picks done or fail, which run after the work finishes. A
 * null params array is replaced by an empty one.
 */
package com.galleto.thien.paint.custom;

import android.os.AsyncTask;

public class EngineTask
{


	public static void executeTask(Object[] params, CallBack callBack)
	{
		// A new Task is created per call, since an AsyncTask instance can execute only once.
		new Task(callBack).execute(params != null ? params : new Object[0]);
	}

	private static class Task extends AsyncTask<Object, Void, Boolean>
	{
		private CallBack mCallBack;

		Task(CallBack callBack)
		{
			mCallBack = callBack;
		}

		@Override
		protected Boolean doInBackground(Object... params)
		{
			// With no callback the result is false, but onPostExecute also skips every hook in
			// that case.
			return mCallBack != null && mCallBack.work(params);
		}

		@Override
		protected void onPostExecute(Boolean success)
		{
			if (mCallBack != null)
			{
				if (success)
				{
					mCallBack.done();
				}
				else
				{
					mCallBack.fail();
				}
			}
		}

		@Override
		protected void onPreExecute()
		{
			if (mCallBack != null)
			{
				mCallBack.start();
			}
		}
	}
}
