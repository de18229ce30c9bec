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

import collections.ArrayHelpers;

import intrinsics.NullCheckUtils;

import paths.RootPathStrategy;

import text.StringExtensions;

import transport.ExecutorProvider;
import transport.ResourceFactory;
import transport.ThreadFactories;

import wire.ByteSource;
import wire.ConfigListener;
import wire.ConfigUpdate;
import wire.LiteMessage;
import wire.SerializedMessage;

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
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * One class plays several roles, chosen by kind. The static file helpers do not depend on kind.
 */
public final class StorageUtils implements ConfigListener, ExecutorProvider, ResourceFactory, io.grpc.stub.p_2 {

    // Selects which behaviour the shared instance methods provide
    public int kind;

    public StorageUtils() {
        // Kind 7 matches no case, so every switch takes its default branch.
        kind = 7;
    }

    /**
     * Builds a name of the form JPEG_<timestamp>_<generated>.jpg in the app's external pictures
     * folder. Locale.US keeps the timestamp digits in ASCII.
     */
    public static File createImageFile(FragmentActivity activity) throws IOException {
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = File.createTempFile(com.google.android.material.motion.b_2.k("JPEG_", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()), "_"), ".jpg", storageDir);
        NullCheckUtils.checkNotNullExpressionValue(file, "createTempFile(...)");
        return file;
    }

    /**
     * Creates the folder under the internal files directory if it is missing. The mkdirs result is
     * not checked, so the path is returned either way.
     */
    public static String getDirectoryPath(Context context, String name) {
        String path = androidx.activity.h_2.l(context.getFilesDir().getAbsolutePath(), File.separator, name);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String absolutePath = file.getAbsolutePath();
        NullCheckUtils.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        return absolutePath;
    }

    /**
     * Returns null for a null id, for an id not in FontCatalog.ids, and for any index at or above
     * 105.
     */
    public static String getFontName(Integer id) {
        if (id == null) {
            return null;
        }
        int index = ArrayHelpers.indexOf(FontCatalog.ids, id);
        if (index >= 0) {
            String[] names = FontCatalog.names;
            if (index < 105) {
                return names[index];
            }
        }
        return null;
    }

    public static File getPaintDirectory(Context context) {
        NullCheckUtils.checkNotNullParameter(context, "context");
        return new File(getDirectoryPath(context, "SampleStudioPaint"));
    }

    public static File getTempDirectory(Context context) {
        NullCheckUtils.checkNotNullParameter(context, "context");
        return new File(getDirectoryPath(context, "SampleStudioTemp"));
    }

    /**
     * Builds a content URI for a file under one of the provider's configured roots. Throws
     * IllegalArgumentException when the path cannot be resolved or no root contains it.
     */
    public static Uri getUriForFile(ContextWrapper context, File file) {
        NullCheckUtils.checkNotNullParameter(context, "context");
        RootPathStrategy strategy = FileProvider.b(context, "com.example.paint.fileprovider");
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        // Pick the configured root with the longest path that contains the file
        Map.Entry bestRoot = null;
        for (Object item : strategy.roots.entrySet()) {
            Map.Entry candidate = (Map.Entry) item;
            String path = ((File) candidate.getValue()).getPath();
            // The match is a plain string prefix test on canonical paths.
            if (canonicalPath.startsWith(path)
                    && (bestRoot == null || path.length() > ((File) bestRoot.getValue()).getPath().length())) {
                bestRoot = candidate;
            }
        }
        if (bestRoot == null) {
            throw new IllegalArgumentException(androidx.activity.h_2.x("Failed to find configured root that contains ",
                    canonicalPath));
        }
        String rootPath = ((File) bestRoot.getValue()).getPath();
        // Strips the root and its separator. For example, root "/data/files" and file
        // "/data/files/img/a.png" give "img/a.png".
        String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                : canonicalPath.substring(rootPath.length() + 1);
        // The root name is fully encoded; the relative path keeps its slashes.
        String encodedPath = Uri.encode((String) bestRoot.getKey()) + "/" + Uri.encode(relativePath, "/");
        Uri uri = new Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(encodedPath).build();
        NullCheckUtils.checkNotNullExpressionValue(uri, "getUriForFile(...)");
        return uri;
    }

    /**
     * The error flag is set only when the message is non-empty. Analytics exceptions never reach
     * the caller.
     */
    public static void logStickerSync(String error) {
        NullCheckUtils.checkNotNullParameter(error, "error");
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("error", error.length() > 0);
            bundle.putString("error_message", error);
            AnalyticsHolder.analytics.logEvent("sync_sticker_service", bundle);
        } catch (Exception e) {
            // Analytics failures are ignored
        }
    }

    /**
     * Extracts every entry under destinationPath. The zip file is deleted on both success and
     * failure, and any exception yields false.
     */
    public static boolean unzip(File zipFile, String destinationPath) {
        try {
            FileInputStream fileStream = new FileInputStream(zipFile);
            BufferedInputStream bufferedStream = new BufferedInputStream(fileStream);
            ZipInputStream zipStream = new ZipInputStream(bufferedStream);
            // The trailing separator stops a sibling such as "/dest2" from matching "/dest".
            // Appending a separator to each entry path below lets the destination itself pass.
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
                nextEntry.getName();
                nextEntry.isDirectory();
                String entryName = nextEntry.getName();
                File target = new File(destinationPath, entryName);
                canonicalPath = target.getCanonicalPath();
                NullCheckUtils.checkNotNull(canonicalPath);
                // Reject entries that resolve outside the destination before touching the file system
                if (!StringExtensions.startsWith(canonicalPath + File.separator, rootPath, false)) {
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
                    // A regular file sitting where the parent directory belongs is deleted so that
                    // mkdirs can create the directory.
                    if (!parentFile.isDirectory()) {
                        parentFile.delete();
                    }
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                }
                FileOutputStream outputStream = new FileOutputStream(target);
                BufferedOutputStream bufferedOutput = new BufferedOutputStream(outputStream);
                while (true) {
                    int read = zipStream.read(buffer, 0, 1024);
                    // read returns -1 at the end of the current entry. The entry is then closed
                    // before the next getNextEntry.
                    if (read <= 0) {
                        bufferedOutput.close();
                        zipStream.closeEntry();
                        break;
                    }
                    bufferedOutput.write(buffer, 0, read);
                }
            }
            // Reached only through the break. The exception is caught below, so the caller sees
            // false and the zip is deleted, while files extracted earlier remain.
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

    @Override
    public final void onConfigChanged(ConfigUpdate update) {
    }

    @Override
    public final int getDefaultPort() {
        return 443;
    }

    @Override
    public final void onShutdown() {
    }

    /**
     * Kind 21 yields a single-threaded scheduled executor; every other kind falls back to
     * createDefaultExecutor.
     */
    public final Object createExecutor() {
        switch (kind) {
            case 20:
                return createDefaultExecutor();
            case 21:
                ScheduledExecutorService service = Executors.newScheduledThreadPool(1, ThreadFactories.named("grpc-timer-%d"));
                // Let cancelled tasks leave the queue where the executor supports it
                try {
                    // Called by reflection so a missing method is silently tolerated. Other
                    // checked exceptions are wrapped in a RuntimeException.
                    service.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE).invoke(service, Boolean.TRUE);
                } catch (NoSuchMethodException e) {
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // The unconfigurable wrapper stops callers from changing the pool's settings.
                return Executors.unconfigurableScheduledExecutorService(service);
            default:
                return createDefaultExecutor();
        }
    }

    /**
     * Only kind 20 gets the default-executor thread names; every other kind gets the okhttp names.
     */
    public final ExecutorService createDefaultExecutor() {
        switch (kind) {
            case 20:
                return Executors.newCachedThreadPool(ThreadFactories.named("grpc-default-executor-%d"));
            default:
                return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"));
        }
    }

    /**
     * The value must match the type expected for the current kind, or the cast throws
     * ClassCastException.
     */
    public final int sizeOf(Object value) {
        switch (kind) {
            case 9:
                return ((LiteMessage) value).getSerializedSize();
            case 10:
                return ((ByteSource) value).readableBytes();
            default:
                return ((SerializedMessage) value).getSerializedSize();
        }
    }

    @Override
    public final void onNext(Object value) {
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 8:
                return "service config is unused";
            case 20:
                return "grpc-default-executor";
            default:
                return super.toString();
        }
    }

    public StorageUtils(int kind) {
        this.kind = kind;
    }

    /**
     * The argument is ignored; only kind 12 is set.
     */
    public StorageUtils(ConfigSource source) {
        this(12);
    }

    public StorageUtils(com.google.android.material.motion.b_2 source) {
        // The argument is ignored; only kind 10 is set.
        this(10);
    }

    public StorageUtils(Object source) {
        // The argument is ignored; kind becomes 7.
        this();
    }
}
