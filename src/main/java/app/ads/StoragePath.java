package app.ads;

import android.content.Context;

/**
 * type 0 is the app's paint directory (where drawings are saved), type 1 an explicit path. Only type 1 prints as
 * "<path>".
 */
public final class StoragePath {
    public final int type;
    public String path;

    public StoragePath(Context context) {
        this.type = 0;
        String appDirectory = StorageUtils.getPaintDirectory(context).getAbsolutePath();
        this.path = appDirectory;
    }

    public StoragePath(String str) {
        this.type = 1;
        this.path = str;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                return super.toString();
            default:
                return "<" + this.path + ">";
        }
    }
}
