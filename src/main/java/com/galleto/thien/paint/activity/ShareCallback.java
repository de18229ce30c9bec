/*
 * Receives the Uri of a file once its creation has completed.
 */
package com.galleto.thien.paint.activity;

import android.net.Uri;

public interface ShareCallback
{
	void onCreateFileCompleted(Uri uri);
}
