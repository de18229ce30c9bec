/*
 * The paint and temp folders both come from getAppDirectory, which places a named folder under the
 * app's internal files directory and creates it when missing. unzip writes a zip's entries under a
 * destination path and deletes the zip whether it succeeds or fails. The other helpers stand
 * alone: a new image file, a font name by resource id, a content URI, and an analytics event for
 * sync errors.
 */
package app.ads;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.misc.AnalyticsHolder;
import app.misc.FontCatalog;

import kotlin.collections.ArraysKt;

import runtime.NullCheckUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Static file helpers: the app's folders, the FileProvider authority, zip extraction.
 */
public final class StorageUtils {
    /**
     * Must equal the authority under which the FileProvider is declared in the manifest, or
     * FileProvider.getUriForFile cannot find the provider.
     */
    public static final String AUTHORITY = "com.example.paint.fileprovider";

    /**
     * Creates an empty file named JPEG_, then a yyyyMMdd_HHmmss timestamp, an underscore, a random
     * number and .jpg, in the app's external pictures folder. If that folder is null,
     * createTempFile uses the system temp folder.
     */
    public static File createImageFile(FragmentActivity activity) throws IOException {
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_", ".jpg", storageDir);
        NullCheckUtils.checkNotNullExpressionValue(file, "createTempFile(...)");
        return file;
    }

    /**
     * Creates the folder and any missing parents, but returns the path whether or not mkdirs
     * succeeded.
     */
    public static String getAppDirectory(Context context, String name) {
        String path = context.getFilesDir().getAbsolutePath() + File.separator + name;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String absolutePath = file.getAbsolutePath();
        NullCheckUtils.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        return absolutePath;
    }

    /**
     * Returns null for a null id, for an id not in FontCatalog.fontResIds, and for any index at or above
     * 105.
     */
    public static String getFontName(Integer id) {
        if (id == null) {
            return null;
        }
        // The id's position in fontResIds indexes fontNames, so the two arrays must stay in the
        // same order. An id at position 3 gives fontNames[3], and an absent id gives -1 and falls
        // through to null.
        int index = ArraysKt.indexOf(FontCatalog.fontResIds, id);
        if (index >= 0) {
            String[] names = FontCatalog.fontNames;
            if (index < 105) {
                return names[index];
            }
        }
        return null;
    }

    public static File getPaintDirectory(Context context) {
        NullCheckUtils.checkNotNullParameter(context, "context");
        return new File(getAppDirectory(context, "SampleStudioPaint"));
    }

    public static File getTempDirectory(Context context) {
        NullCheckUtils.checkNotNullParameter(context, "context");
        return new File(getAppDirectory(context, "SampleStudioTemp"));
    }

    /**
     * Builds a content URI for a file under one of the provider's configured roots. Throws
     * IllegalArgumentException when no root contains it.
     */
    public static Uri getUriForFile2(ContextWrapper context, File file) {
        NullCheckUtils.checkNotNullParameter(context, "context");
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    public static void logSyncError(String error) {
        NullCheckUtils.checkNotNullParameter(error, "error");
        try {
            Bundle bundle = new Bundle();
            // The flag is true for any non-empty message, so an empty string logs error=false with
            // an empty error_message.
            bundle.putBoolean("error", error.length() > 0);
            bundle.putString("error_message", error);
            AnalyticsHolder.analytics.logEvent("sync_sticker_service", bundle);
        } catch (Exception e) {
            // Analytics failures are ignored
        }
    }

    /**
     * Returns true once every entry is written and false on any failure, deleting the zip file in
     * both cases. Files written before a failure stay in place.
     */
    public static boolean unzip(File zipFile, String destinationPath) {
        try (FileInputStream fileStream = new FileInputStream(zipFile);
             BufferedInputStream bufferedStream = new BufferedInputStream(fileStream);
             ZipInputStream zipStream = new ZipInputStream(bufferedStream)) {
            // The trailing separator makes the prefix test exact. With destination /d/x, an entry
            // resolving to /d/xy becomes /d/xy/, which does not start with /d/x/, while an entry
            // resolving to /d/x itself still passes.
            String rootPath = new File(destinationPath).getCanonicalPath() + File.separator;
            byte[] buffer = new byte[1024];
            String canonicalPath;
            while (true) {
                ZipEntry nextEntry = zipStream.getNextEntry();
                if (nextEntry == null) {
                    zipStream.close();
                    zipFile.delete();
                    return true;
                }
                String entryName = nextEntry.getName();
                File target = new File(destinationPath, entryName);
                canonicalPath = target.getCanonicalPath();
                NullCheckUtils.checkNotNull(canonicalPath);
                // Reject entries that resolve outside the destination before touching the file system
                if (!(canonicalPath + File.separator).startsWith(rootPath)) {
                    break;
                }
                if (nextEntry.isDirectory()) {
                    if (!target.isDirectory()) {
                        target.mkdirs();
                    }
                    continue;
                }
                File parentFile = target.getParentFile();
                if (parentFile != null) {
                    // A plain file sitting where a parent folder must go is deleted so that mkdirs
                    // can create the folder in its place.
                    if (!parentFile.isDirectory()) {
                        parentFile.delete();
                    }
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                }
                try (FileOutputStream outputStream = new FileOutputStream(target);
                     BufferedOutputStream bufferedOutput = new BufferedOutputStream(outputStream)) {
                    while (true) {
                        int read = zipStream.read(buffer, 0, 1024);
                        // This is the end of the current entry. Closing the buffered output
                        // flushes it to the file before the next entry is read.
                        if (read <= 0) {
                            bufferedOutput.close();
                            zipStream.closeEntry();
                            break;
                        }
                        bufferedOutput.write(buffer, 0, read);
                    }
                }
            }
            // Reached only through the break above. The message carries the rejected path, and the
            // throw lands in the catch below.
            String message = String.format("Found Zip Path Traversal Vulnerability with %s",
                    Arrays.copyOf(new Object[]{canonicalPath}, 1));
            NullCheckUtils.checkNotNullExpressionValue(message, "format(format, *args)");
            throw new Exception(message);
        } catch (Exception e) {
            e.printStackTrace();
            zipFile.delete();
            return false;
        }
    }
}
