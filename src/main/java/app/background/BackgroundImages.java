/*
 * Draws lined PNG backgrounds for memos and runs the work on one background thread.
 * generateMemoBackgrounds turns two dp spacings into pixels and submits a MemoBackgroundTask,
 * which calls ensureMemoBitmap once per image. ensureMemoBitmap keeps an existing file whose
 * decoded size matches; otherwise it deletes the file and redraws it with saveVerticalLinesPng
 * (lines in both directions) or saveDashedLinesPng (dashed horizontal rows). Both savers place
 * lines with the same centering arithmetic as drawGridLines and write over any previous file of
 * the same name.
 */
package app.background;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.MemoPaths;

public abstract class BackgroundImages {
  /**
   * A single worker thread, so submitted tasks run one at a time in the order they were submitted.
   */
  public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

  /**
   * Returns at once; the callback later runs on the executor thread. The int cast truncates, so
   * density 1.5 gives spacings 22 and 31 pixels, and density 2.0 gives 30 and 42.
   */
  public static final void generateMemoBackgrounds(Context context, int width, int height, long delayMillis, Function1 callback) {
    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    int spacing1 = (int) (15 * displayMetrics.density);
    displayMetrics = resources.getDisplayMetrics();
    int spacing2 = (int) (21 * displayMetrics.density);
    MemoBackgroundTask memoBackgroundTask = new MemoBackgroundTask(delayMillis, context, width, height, spacing1, spacing2, callback);
    backgroundExecutor.submit(memoBackgroundTask);
  }

  /**
   * Lines sit spacing+2 pixels apart, and the block is centered in size. Example: size 100 and
   * spacing 30 give n = floor(100/32) - 1 = 2 and start = (100 - 60 - 6) / 2 = 17, so three lines
   * at 17, 49 and 81, leaving 17 pixels before and after with 2 for the stroke. When size is less
   * than spacing+2, n is -1 and nothing is drawn. The size argument only counts and places lines;
   * width or height sets how long each line is.
   */
  public static final void drawGridLines(Canvas canvas, Paint paint, int size, int spacing, int width, int height, boolean isVertical) {
    int n = (int) (size * 1.0 / (spacing + 2)) - 1;
    android.util.Log.i("test", " n = " + n);
    float start = (size - (spacing * n) - (2 * (n + 1))) / 2.0f;
    android.util.Log.i("test", "start = " + start);
    for (int i = 0; i <= n; i++) {
      float pos = start + (i * spacing);
      if (i > 0) {
        pos += (i * 2);
      }
      if (isVertical) {
        canvas.drawLine(pos, 0, pos, height, paint);
      } else {
        canvas.drawLine(0, pos, width, pos, paint);
      }
    }
  }

  /**
   * sizes[0] is the width and sizes[1] is the height. Lines are light gray and 2 pixels wide on
   * white, drawn in both directions. Returns false only when creating or writing the file throws
   * IOException.
   */
  public static final boolean saveVerticalLinesPng(int spacing, int[] sizes, String folderPath, String fileName) {
    int width = sizes[0];
    int height = sizes[1];
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStrokeWidth(2);
    paint.setDither(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.parseColor("#cccccc"));

    drawGridLines(canvas, paint, width, spacing, width, height, true);
    drawGridLines(canvas, paint, height, spacing, width, height, false);

    File folder = new File(folderPath);
    folder.mkdirs();
    File file = new File(folder, fileName);
    // Any earlier image is removed so the new PNG fully replaces it.
    if (file.exists()) {
      file.delete();
    }
    try {
      file.createNewFile();
      FileOutputStream fos = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
      fos.close();
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Rows are placed along the height with the same arithmetic as drawGridLines. Each row is a run
   * of 10-pixel dashes with 4-pixel gaps, starting at x = 0. The result and failure rules match
   * saveVerticalLinesPng.
   */
  public static final boolean saveDashedLinesPng(int spacing, int[] sizes, String folderPath, String fileName) {
    int width = sizes[0];
    int height = sizes[1];
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStrokeWidth(2);
    paint.setDither(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.parseColor("#cccccc"));

    int n = (int) (height * 1.0 / (spacing + 2)) - 1;
    android.util.Log.i("test", " n = " + n);
    float startY = (height - (spacing * n) - (2 * (n + 1))) / 2.0f;

    int dash = 10;
    int gap = 4;
    // This gives enough dashes to cross the width. For width 100, repeats = 104 / 14 + 1 = 8, and
    // the loop draws 9 dashes; the part past the right edge is clipped by the bitmap.
    int repeats = (width + gap) / (dash + gap) + 1;

    for (int i = 0; i <= n; i++) {
      float y = startY + (i * spacing);
      if (i > 0) {
        y += (i * 2);
      }
      float x = 0;
      for (int j = 0; j <= repeats; j++) {
        canvas.drawLine(x, y, x + dash, y, paint);
        x += dash + gap;
      }
    }


    File folder = new File(folderPath);
    folder.mkdirs();
    File file = new File(folder, fileName);
    if (file.exists()) {
      file.delete();
    }
    try {
      file.createNewFile();
      FileOutputStream fos = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
      fos.close();
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Returns 1 only after an image was redrawn and saved. It returns 0 when the existing file
   * already has the requested pixel size, or when saving fails. memoPath is used only for the
   * check. The new image goes to the memo directory under a name fixed by type: type 0 makes the
   * grid background_memo1.png, and any other type makes the dashed background_memo2.png.
   */
  public static final long ensureMemoBitmap(Context context, String memoPath, int width, int height, int spacing, int type) {
    File file = new File(memoPath);
    if (file.exists()) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // A bounds-only decode reads the dimensions without allocating pixels.
      options.inJustDecodeBounds = true;
      try {
        BitmapFactory.decodeFile(memoPath, options);
        if (options.outWidth == width && options.outHeight == height) {
          return 0L;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Reached on a size mismatch or a decode exception.
      file.delete();
    }
    if (type == 0) {
      int[] sizes = {width, height};
      String memoDir = MemoPaths.getMemoDirPath(context);
      boolean success = saveVerticalLinesPng(spacing, sizes, memoDir, "background_memo1.png");
      return success ? 1L : 0L;
    } else {
      int[] sizes = {width, height};
      String memoDir = MemoPaths.getMemoDirPath(context);
      boolean success = saveDashedLinesPng(spacing, sizes, memoDir, "background_memo2.png");
      return success ? 1L : 0L;
    }
  }
}
