/*
 * Runs synchronously on the calling thread in three phases. It unzips the stream into the temp
 * backup folder, then flattens one level of subfolders with BackupManager.flattenDirectory.
 * Finally it copies each top-level file into the paint directory under the same name and deletes
 * the temp copy.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.io.FilesKt;

/**
 * Unpacks a backup zip from uri into a temp "backup" folder, moves its files
 * into the paint directory and yields Boolean true only if every step finished without an
 * exception.
 */
public final class RestoreBackupTask {
    public final BackupManager manager;
    public final Uri uri;

    public RestoreBackupTask(BackupManager backupManager, Uri uri) {
        this.manager = backupManager;
        this.uri = uri;
    }

    public final boolean run() {
        Context context = this.manager.context;
        boolean restored = false;
        File tempDirectory = StorageUtils.getTempDirectory(context);
        File file = new File(tempDirectory, "backup");
        try {
            if (!file.isDirectory()) {
                file.mkdirs();
            }
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                inputStream.available();
            }
            // The unzip loop and the copy loop share one 1024-byte buffer; each loop writes only
            // the count just read.
            byte[] buffer = new byte[1024];
            try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream))) {
                while (true) {
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry == null) {
                        break;
                    }
                    String name = nextEntry.getName();
                    File file2 = new File(file, name);
                    if (nextEntry.isDirectory()) {
                        if (!file2.isDirectory()) {
                            file2.mkdirs();
                        }
                    } else {
                        File parentFile = file2.getParentFile();
                        if (parentFile != null) {
                            // A plain file sitting at the parent's path is deleted so mkdirs can
                            // create the folder there.
                            if (!parentFile.isDirectory()) {
                                parentFile.delete();
                            }
                            if (!parentFile.exists()) {
                                parentFile.mkdirs();
                            }
                        }
                        // Canonical paths resolve .. segments and links. An entry ../x resolves
                        // outside the folder and is rejected, while a.png passes because its path
                        // starts with the folder path plus the separator.
                        String canonicalPath = file2.getCanonicalPath();
                        String canonicalPath2 = file.getCanonicalPath();
                        // Entries must resolve inside the backup folder, not a sibling with the same prefix
                        if (!canonicalPath.startsWith(canonicalPath2 + File.separator)) {
                            throw new Exception(String.format("Found Zip Path Traversal Vulnerability with %s", Arrays.copyOf(new Object[]{canonicalPath}, 1)));
                        }
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file2);
                             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
                            while (true) {
                                // read returns -1 at the end of the current entry, which ends the
                                // copy for this file. closeEntry then moves the stream on to the
                                // next entry.
                                int read = zipInputStream.read(buffer, 0, 1024);
                                if (read <= 0) {
                                    break;
                                }
                                bufferedOutputStream.write(buffer, 0, read);
                            }
                        }
                        zipInputStream.closeEntry();
                    }
                }
            }
            // Flattening runs only after the whole zip has been read. Files stored one folder deep
            // in the archive therefore also reach the paint directory; deeper files stay behind
            // and are removed with the temp folder.
            BackupManager.flattenDirectory(file);
            File paintDirectory = StorageUtils.getPaintDirectory(context);
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file3 : listFiles) {
                    // Only regular files are copied; subfolders still present after flattening are
                    // skipped.
                    if (!file3.isDirectory()) {
                        String name2 = file3.getName();
                        File file4 = new File(paintDirectory, name2);
                        try (FileInputStream fileInputStream = new FileInputStream(file3);
                             FileOutputStream fileOutputStream2 = new FileOutputStream(file4)) {
                            while (true) {
                                int read2 = fileInputStream.read(buffer, 0, 1024);
                                if (read2 <= 0) {
                                    break;
                                }
                                fileOutputStream2.write(buffer, 0, read2);
                            }
                        }
                        // The temp copy is deleted only after its streams close without an
                        // exception.
                        file3.delete();
                    }
                }
            }
            FilesKt.deleteRecursively(file);
            // This line is reached only when no step threw, making it the only path that returns
            // true.
            restored = true;
        } catch (Exception e) {
            // Any failure, including a rejected entry, gives false, and the temp folder is passed
            // to deleteRecursively as on success.
            FilesKt.deleteRecursively(file);
            e.printStackTrace();
        }
        return restored;
    }
}
