/*
 * Turns a picked or captured image Uri into a bitmap sized for the target width and height, or
 * into null. A camera Uri is first copied through the content resolver into a timestamp-named file
 * in the temp directory; other Uris are read straight from their path. The path and the
 * rotation-adjusted size are recorded in filePath, imageWidth and imageHeight. Images that fit, or
 * that a power-of-two sample plus ImageProcessor.computeScale brings within the target, are
 * decoded and returned. The rest set needsScaling and return null, which PhotoLoadResultListener
 * answers by opening the crop screen with these fields.
 */
package app.paint.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.ads.StorageUtils;
import app.imagecodec.ImageProcessor;
import app.misc.BitmapProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ImageLoadTask implements BitmapProvider {
    public final Uri uri;
    public final Context context;
    public final boolean fromCamera;
    public final int targetWidth;
    public final int targetHeight;
    /**
     * Starts empty and is set to the resolved file's absolute path once the source is known.
     */
    public String filePath;
    /**
     * Set only when even the sampled, scaled image exceeds the target; it tells this null result
     * apart from a failure.
     */
    public boolean needsScaling;
    public int imageWidth;
    public int imageHeight;

    public ImageLoadTask(Uri uri, Context context, boolean fromCamera, int targetWidth, int targetHeight) {
        this.uri = uri;
        this.context = context;
        this.fromCamera = fromCamera;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.filePath = "";
    }

    @Override  // app.misc.BitmapProvider
    public final Bitmap run() {
        Context context = this.context;
        boolean fromCamera = this.fromCamera;
        Uri uri = this.uri;
        BitmapFactory.Options opt;
        int rotate;
        int w2;
        int h2;
        try {
            File file;
            if (fromCamera) {
                // ghi uri vào một dir nào đó
                File dir = StorageUtils.getTempDirectory(context);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
                String timeStamp = dateFormat.format(new Date());
                t2.g_2.l(timeStamp, "format(...)");

                file = new File(dir, timeStamp);
                ContentResolver resolver = context.getContentResolver();
                InputStream is = resolver.openInputStream(uri);

                if (is != null) {
                    byte[] buff = new byte[1024];
                    try (is; OutputStream oFile = new FileOutputStream(file)) {
                        // Copies in 1024-byte chunks, flushing after each write, until read
                        // returns a count of zero or less.
                        for (int n; (n = is.read(buff)) > 0; oFile.flush()) {
                            oFile.write(buff, 0, n);
                        }
                    } catch (IOException e) {
                        // A failed copy leaves a partial file; passed on, it makes the load give null.
                        e.printStackTrace();
                        throw e;
                    }
                }
            } else {
                String uriPath = uri.getPath();
                t2.g_2.j(uriPath);

                file = new File(uriPath);
            }

            String path = file.getAbsolutePath();
            t2.g_2.l(path, "getAbsolutePath(...)");
            this.filePath = path;

            // check size ảnh --------------------------------------
            opt = new BitmapFactory.Options();
            // A bounds-only decode reads the size without allocating pixels. An outWidth of 0
            // means no size was read, and the load gives null.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.filePath, opt);
            if (opt.outWidth == 0)
                return null;

            rotate = ImageProcessor.getExifRotation(this.filePath);
            rotate %= 360;

            w2 = opt.outWidth;
            h2 = opt.outHeight;
            // Sides are stored as they appear after the EXIF quarter-turn, so a 4000x3000 file
            // with rotation 90 records 3000x4000.
            if (rotate == 90 || rotate == 270) {
                int tmp = h2;
                h2 = w2;
                w2 = tmp;
            }

            this.imageWidth = w2;
            this.imageHeight = h2;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        int tw = this.targetWidth;
        int th = this.targetHeight;
        try {
            // Fast path: an image already within the target is decoded at full size, rotated when
            // its EXIF rotation is positive, and passed to resizeBitmap.
            if (w2 <= tw && h2 <= th) {
                String path = this.filePath;

                int rotation = ImageProcessor.getExifRotation(path);
                rotation %= 360;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;

                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap != null && rotation > 0) {
                    bitmap = ImageProcessor.rotateBitmap(bitmap, rotation);
                }
                return ImageProcessor.resizeBitmap(bitmap, tw, th);
            }
            int minSize = 1024;
            int w1 = w2 / 2;
            int h1 = h2 / 2;

            int sample_scale = 1;
            // Doubles while both half-sides exceed 1024. For example, 3000x2000 has halves of
            // 1500x1000, so the loop stops at sample 2.
            while (w1 / sample_scale > minSize && h1 / sample_scale > minSize) {
                sample_scale *= 2;
            }
            opt.inSampleSize = sample_scale;
            opt.inJustDecodeBounds = true;
            // A second bounds-only decode, now with the sample size, gives the dimensions the
            // sampled decode will actually have.
            BitmapFactory.decodeFile(this.filePath, opt);

            w1 = opt.outWidth;
            h1 = opt.outHeight;
            if (rotate == 90 || rotate == 270) {
                int tmp = h1;
                h1 = w1;
                w1 = tmp;
            }

            float scale = ImageProcessor.computeScale(w1, h1, tw, th);
            // A non-positive scale from computeScale leaves the sampled size unchanged for the fit
            // test.
            boolean scaled = scale > 0.0F;

            int scaledWidth = scaled ? (int) (w1 * scale) : w1;
            int scaledHeight = scaled ? (int) (h1 * scale) : h1;

            // The pixel decode happens only when the scaled size fits; otherwise nothing is
            // decoded here and the crop screen takes over.
            if (scaledWidth <= tw && scaledHeight <= th) {
                opt.inJustDecodeBounds = false;
                opt.inSampleSize = sample_scale;
                Bitmap originBitmap = BitmapFactory.decodeFile(this.filePath, opt);

                t2.g_2.j(originBitmap);

                Bitmap scaledBitmap = ImageProcessor.scaleBitmap(originBitmap, rotate, scale, w1, h1);
                return ImageProcessor.resizeBitmap(scaledBitmap, tw, th);
            }

            this.needsScaling = true;
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
