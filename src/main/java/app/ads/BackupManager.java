/*
 * Holds the Context used by backup tasks and a helper that pulls files up one directory level.
 * flattenDirectory copies every regular file from each immediate subfolder into the given folder,
 * then deletes the source. RestoreBackupTask calls it on its unpacked backup folder.
 */
package app.ads;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BackupManager {
    public static BackupManager instance;
    public final Context context;

    public BackupManager(Context context) {
        this.context = context;
    }

    public static final void flattenDirectory(File folder) throws IOException {
        File[] folders = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        });
        // listFiles returns null on an I/O error or when folder is not a directory; both cases are
        // treated like having no subfolders.
        if (folders == null || folders.length == 0) {
            return;
        }
        for (File directory : folders) {
            java.io.FilenameFilter filter = new java.io.FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return new File(dir, name).isFile();
                }
            };
            File[] fileList = directory.listFiles(filter);
            if (fileList != null) {
                for (File file : fileList) {
                    // Files with the same name in different subfolders map to the same
                    // destination, so a later copy overwrites an earlier one. Deeper levels are
                    // not walked.
                    File destinationFile = new File(folder, file.getName());
                    try (BufferedOutputStream destinationStream = new BufferedOutputStream(new FileOutputStream(destinationFile));
                         BufferedInputStream sourceStream = new BufferedInputStream(new FileInputStream(file))) {
                        byte[] data = new byte[1024];
                        while (true) {
                            int count = sourceStream.read(data, 0, 1024);
                            if (count <= 0) {
                                break;
                            }
                            destinationStream.write(data, 0, count);
                        }
                    }
                    // The source is deleted only after both streams close without an exception; a
                    // failed copy propagates the IOException and keeps the source.
                    file.delete();
                }
            }
        }
    }
}
