/*
 * Asks the system media scanner to index one file. The constructor connects, the connection
 * callback starts the scan, and the completion callback disconnects. All of this runs
 * asynchronously, so the constructor returns before the file is indexed. The MIME type is always
 * image/jpeg, whatever the file's extension.
 */
package app.misc;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient
{
    public final String path;
    public final MediaScannerConnection scanner;

    public MediaScanHelper(Context context, String path)
    {
        super();
        this.path = path;
        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        this.scanner.scanFile(this.path, "image/jpeg");
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        this.scanner.disconnect();
    }
}
