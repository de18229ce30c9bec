/*
 * Packs every regular file at the top level of the paint folder into a new zip archive in the temp
 * folder and returns the archive's absolute path. Both folders come from StorageUtils, which
 * creates them when missing, using the Context of the BackupManager passed in. Failures while
 * writing the archive are printed and give null. Failures before that point, such as resolving
 * folders or creating the temp file, are rethrown unchecked through rethrow.
 */
package app.ads;

import android.content.Context;

import runtime.NullCheckUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackupZipCreator {

    public final BackupManager manager;

    public BackupZipCreator(BackupManager manager) {
        this.manager = manager;
    }

    public final String run() {
        try {
            Context context = manager.context;
            File paintDirectory = StorageUtils.getPaintDirectory(context);
            // createTempFile puts a unique number between prefix and suffix, so repeated backups
            // get distinct files. The temp folder is separate from the paint folder, so the new
            // archive is not among the files listed below.
            File backupFile = File.createTempFile("PaintBackupData.pbu", ".pbu", StorageUtils.getTempDirectory(context));
            try (ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(backupFile)))) {
                byte[] buffer = new byte[1024];
                File[] listFiles = paintDirectory.listFiles();
                NullCheckUtils.checkNotNull(listFiles);
                for (File file : listFiles) {
                    // Subfolders are skipped, and each entry is named by the bare file name, so
                    // the archive is flat.
                    if (!file.isDirectory()) {
                        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file), 1024)) {
                            zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
                            while (true) {
                                int read = bufferedInputStream.read(buffer, 0, 1024);
                                if (read == -1) {
                                    break;
                                }
                                zipOutputStream.write(buffer, 0, read);
                            }
                        }
                    }
                }
                // Closing here finishes the archive before its path is returned.
                zipOutputStream.close();
                return backupFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
