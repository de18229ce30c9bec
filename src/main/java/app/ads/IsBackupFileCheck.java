/*
 * Asks the content resolver for a URI's display name and reports whether it names a backup. A null
 * cursor or any failure while reading gives false.
 */
package app.ads;

import android.database.Cursor;
import android.net.Uri;

import runtime.NullCheckUtils;

public final class IsBackupFileCheck {

    public final BackupManager manager;

    public final Uri uri;

    public IsBackupFileCheck(BackupManager manager, Uri uri) {
        this.manager = manager;
        this.uri = uri;
    }

    public final boolean run() {
        try (Cursor it = manager.context.getContentResolver().query(uri, null, null, null, null)) {
            if (it != null) {
                // If the row or the _display_name column is missing, the read below fails and the
                // catch returns false. The extension test is case-sensitive, so BACKUP.PBU gives
                // false.
                int columnIndex = it.getColumnIndex("_display_name");
                it.moveToFirst();
                String string = it.getString(columnIndex);
                NullCheckUtils.checkNotNull(string);
                // Backups are recognised by the extension of their display name
                return string.endsWith(".pbu") || string.endsWith(".zip");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
