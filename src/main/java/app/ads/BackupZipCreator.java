package app.ads;

import android.content.Context;

import continuation.SuspendContinuation;

import coroutinestate.SuspendMarker;

import function.TwoArgFunction;

import intrinsics.NullCheckUtils;

import scope.TaskScope;

import suspendimpl.SuspendBlock;

import support.RuntimeHelpers;

import unitvalue.UnitValue;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips the top-level files of the paint directory into a new temp file. Returns the file's
 * absolute path, or null if any exception occurs while writing.
 */
public final class BackupZipCreator extends SuspendBlock implements TwoArgFunction {

    public final BackupManager manager;

    public BackupZipCreator(BackupManager manager, SuspendContinuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        return new BackupZipCreator(manager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BackupZipCreator) create((TaskScope) scope, (SuspendContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
            RuntimeHelpers.throwOnFailure(obj);
            Context context = manager.context;
            File paintDirectory = StorageUtils.getPaintDirectory(context);
            // createTempFile inserts a generated part between prefix and suffix, so each call
            // creates a new, differently named file.
            File backupFile = File.createTempFile("PaintBackupData.pbu", ".pbu", StorageUtils.getTempDirectory(context));
            try {
                ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(backupFile)));
                byte[] buffer = new byte[1024];
                // listFiles returns null when the directory cannot be listed.
                File[] listFiles = paintDirectory.listFiles();
                NullCheckUtils.checkNotNull(listFiles);
                for (File file : listFiles) {
                    // Subdirectories are skipped, not descended into, so entries are stored flat
                    // under bare file names.
                    if (!file.isDirectory()) {
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file), 1024);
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
                // Closing the zip stream writes the central directory; the returned path is only
                // valid after this.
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
