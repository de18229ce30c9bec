/*
 * Streams a file's bytes into a caller-supplied OutputStream in one pass with an 8192-byte buffer.
 * Only the input is opened and closed here, so flushing and closing the output stays with the
 * caller.
 */
package app.ads;

import kotlin.io.ByteStreamsKt;

import java.io.FileInputStream;
import java.io.OutputStream;

/**
 * Copies the file at path into output. Exceptions are printed and swallowed.
 */
public final class CopyFileToStream {

    public final String path;

    public final OutputStream output;

    public CopyFileToStream(String path, OutputStream output) {
        this.path = path;
        this.output = output;
    }

    public final void run() {
        {
            try (FileInputStream fileInputStream = new FileInputStream(path)) {
                ByteStreamsKt.copyTo(fileInputStream, output, 8192);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
