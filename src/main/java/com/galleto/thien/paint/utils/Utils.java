package com.galleto.thien.paint.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.media.ExifInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.Random;

public final class Utils {

  public static final Random RAND = new Random();

  private Utils() {
  }

  /**
   * Tính tỷ lệ mẫu mà công cụ giải mã nên sử dụng khi tạo ảnh thu nhỏ từ ảnh gốc lớn hơn.
   *
   * @param widthOrigin: chiều rộng ảnh gốc
   * @param heightOrigin: chiều cao ảnh gốc
   * @return tỷ lệ nhỏ nhất của bitmap cho phép kích thước yêu cầu
   */
  public static int calculateSampleSize(int widthOrigin, int heightOrigin) {
    return calculateSampleSize(widthOrigin, heightOrigin, 50, 50);
  }

  /**
   * Tính tỷ lệ mẫu mà công cụ giải mã nên sử dụng khi tạo ảnh thu nhỏ từ ảnh gốc lớn hơn.
   *
   * @param widthOrigin: chiều rộng ảnh gốc
   * @param heightOrigin: chiều cao ảnh gốc
   * @param width: Chiều rộng mong muốn
   * @param height: chiều cao mong muốn
   * @return tỷ lệ nhỏ nhất của bitmap cho phép kích thước yêu cầu
   */
  public static int calculateSampleSize(int widthOrigin, int heightOrigin, int width, int height) {
    int sampleSize = 1;
    // Each pass halves both sides and doubles the sample size while both halves still reach the
    // target, so the result is always a power of two and at least 1. For example, 400x300 with a
    // 50x50 target gives 200x150 (2), then 100x75 (4), then 50x37 fails on height, so it returns
    // 4.
    while ((widthOrigin /= 2) >= width && (heightOrigin /= 2) >= height)
      sampleSize <<= 1;
    return sampleSize;
  }

  /**
   * Tạo bitmap hình tròn
   *
   * @param context , Context
   * @param radius, bán kính
   * @return bitmap hình tròn
   */
  public static Bitmap circleBitmap(Context context, float radius) {
    int width = (int) (context.getResources().getDimension(R.dimen.width_item));
    int height = (int) (context.getResources().getDimension(R.dimen.height_item));
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    RectF rect = new RectF(0, 0, width, height); // vẽ đường viền hình chữ nhật
    Path path = new Path();
    path.addRoundRect(rect, 5, 5, Path.Direction.CCW);
    // Drawing is clipped to the rounded rectangle. The border stroke is centred on the bitmap
    // edge, so about half of its 5 px width lies outside and is not drawn.
    canvas.clipPath(path);
    paint.setColor(Color.BLACK);
    paint.setStrokeWidth(5);
    canvas.drawRoundRect(rect, 5, 5, paint);
    paint.setStyle(Paint.Style.FILL);
    // The circle is centred in the bitmap, and a radius beyond half the shorter side is cut by the
    // clip.
    canvas.drawCircle(width >> 1, height >> 1, radius, paint);
    return bitmap;
  }

  /**
   * Xóa bộ nhớ cache của Picasso
   *
   * @return trạng thái xóa cache có thành công hay không
   */
  public static boolean clearPicassoDiskCache() {
    File cacheDir = new File(PaintApplication.getAppContext().getCacheDir(), "picasso-cache");
    // The whole folder is removed, including the directory itself. This returns false when the
    // folder does not exist.
    return cacheDir.exists() && cacheDir.isDirectory() && deleteDir(cacheDir);
  }

  /**
   * Đọc nội dung từ InputStream ghi vào OutputStream
   *
   * @param in: the input stream
   * @param out: the output stream
   */
  public static void copy(InputStream in, OutputStream out) {
    // Neither stream is closed here; the caller keeps ownership of both. The loop ends when read
    // returns 0 or -1.
    try {
      byte[] buf = new byte[1024];
      int readed;
      while ((readed = in.read(buf)) > 0) {
        out.write(buf, 0, readed);
        out.flush();
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Tạo 1 folder mới nếu folder này chưa tồn tại
   *
   * @param folder: the File of folder
   */
  public static void createFolderIfNeed(File folder) {
    // A plain file with the folder's name is removed first so that mkdirs can create the directory
    // in its place.
    if (folder.exists() && !folder.isDirectory()) folder.delete();
    if (!folder.exists()) folder.mkdirs();
  }

  /**
   * Tạo 1 gradientdrawable khi cần
   *
   * @param startColor: the start color
   * @param centerColor: the center color
   * @param endColor: the end color
   * @return A drawable kiểu gradient
   */
  public static Drawable createGradientDrawable(int startColor, int centerColor, int endColor) {
    int gradientColor[] = new int[]{startColor, centerColor, endColor};
    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
        gradientColor);
    gradientDrawable.setDither(true);
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    return gradientDrawable;
  }

  public static boolean deleteDir(File dir) {
    // Children are deleted first because File.delete fails on a non-empty directory. The walk
    // stops at the first failure, so part of the tree may already be gone.
    if (dir.isDirectory()) {
      String[] children = dir.list();
      for (String aChildren : children) {
        boolean success = deleteDir(new File(dir, aChildren));
        if (!success) {
          return false;
        }
      }
    }

    return dir.delete();
  }

  public static Bitmap getBitmapFromSDCard(File parent, String fileName) {
    File file = new File(parent, fileName);
    if (!file.exists()) {
      return null;
    } else {
      try (FileInputStream inputStream = new FileInputStream(file)) {
        return BitmapFactory.decodeStream(inputStream);
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      }
    }
  }

  public static Drawable getDrawable(Context mContext, int drawableId, int alpha) {
    Drawable drawable = ContextCompat.getDrawable(mContext, drawableId);
    if (drawable != null) {
      // Drawable.setAlpha expects 0 to 255.
      drawable.setAlpha(alpha);
    }

    return drawable;
  }

  public static Drawable getDrawableForListView(Context context, int alpha) {
    return getDrawable(context, R.drawable.action_item_btn, alpha);
  }

  /**
   * Lấy hằng số thể hiện góc xoay của ảnh chụp, nhận từ EXIF
   *
   * @param imagePath: the file path image
   * @return góc xoay 90, 180, 270 hoặc 0
   */
  public static int getExifRotation(@NonNull String imagePath) {
    try {
      ExifInterface exif = new ExifInterface(imagePath);
      // Đọc dữ liệu thẻ EXIF, mặc định trả về khi không có thẻ
      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
      // Only the three pure rotations are mapped. Mirrored or transposed orientations and a
      // missing tag all give 0, as does an unreadable file.
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
        default:
          return 0;
      }
    } catch (IOException | IllegalArgumentException e) {
      e.printStackTrace();
      return 0;
    }
  }

  public static File getFolder(Context mContext, String folderName) {
    String folderLocation;
    File parent;
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      parent = Environment.getExternalStorageDirectory();
      folderLocation = folderName;
      parent = new File(parent, folderLocation);
    } else {
      folderLocation = folderName;
      parent = new File(mContext.getCacheDir(), folderLocation);
    }

    if (!parent.exists()) {
      parent.mkdirs();
    }

    return parent;
  }

  public static File getOldFolder(Context mContext, String folderName) {
    File parent;
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      File externalStorage = Environment.getExternalStorageDirectory();
      parent = new File(externalStorage, folderName);
    } else {
      // When external storage is not mounted, this returns the cache directory itself rather than
      // a subfolder named folderName, unlike getFolder.
      parent = mContext.getCacheDir();
    }

    if (!parent.exists()) {
      parent.mkdirs();
    }

    return parent;
  }

  /**
   * Load font bằng đường dẫn
   *
   * @param context: the context
   * @param fontPath: the font path
   * @return A font type
   */
  public static Typeface loadFont(@NonNull Context context, @NonNull String fontPath) {
    return Typeface.createFromAsset(context.getAssets(), fontPath);
  }

  public static String readContentFromFile(String filePath) {
    File file = new File(filePath);
    if (!file.exists()) {
      return "0";
    } else {
      try {
        FileInputStream fileInput = new FileInputStream(file);
        InputStreamReader inputStreamReader = new InputStreamReader(fileInput);
        BufferedReader br = new BufferedReader(inputStreamReader);
        try (br) {
          // This reads the two-line layout written by writeIndex. The second line is appended with
          // "_" only when it is non-empty.
          String materialsNumber = br.readLine();
          String patternNumber = br.readLine();
          if (!TextUtils.isEmpty(patternNumber)) {
            materialsNumber = materialsNumber + "_" + patternNumber;
          }

          return materialsNumber != null ? materialsNumber : "0";
        } catch (IOException e) {
          e.printStackTrace();
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }

      // "0" is returned both when the file is missing and when it cannot be read.
      return "0";
    }
  }

  public static Bitmap rectangleBitmap(Context context, int color) {
    int width = (int) context.getResources().getDimension(R.dimen.width_item);
    int height = (int) context.getResources().getDimension(R.dimen.height_item);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    RectF rect = new RectF(0, 0, width, height);
    Path path = new Path();
    path.addRoundRect(rect, 8, 8, Path.Direction.CCW);
    canvas.clipPath(path);
    canvas.drawColor(color);
    paint.setColor(Color.BLACK);
    paint.setStrokeWidth(8);
    canvas.drawRoundRect(rect, 8, 8, paint);
    return bitmap;
  }

  public static Bitmap rectangleBitmap(Context context, String color) {
    try {
      // This returns null when the colour string cannot be parsed, so callers must handle a
      // missing bitmap.
      return rectangleBitmap(context, Color.parseColor(color));
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      return null;
    }
  }

  public static Bitmap rectangleBitmapNoBound(Context context, int color) {
    int width = (int) context.getResources().getDimension(R.dimen.width_item);
    int height = (int) context.getResources().getDimension(R.dimen.height_item);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    RectF rect = new RectF(0, 0, width, height);
    Path path = new Path();
    path.addRoundRect(rect, 8, 8, Path.Direction.CCW);
    // This matches rectangleBitmap with the same 8 px rounding but draws no border stroke.
    canvas.clipPath(path);
    canvas.drawColor(color);
    return bitmap;
  }

  public static Bitmap rotateBitmap(Bitmap bitmap, int rotationAngleDegree) {
    if (bitmap == null) return null;
    Matrix matrix = new Matrix();
    matrix.postRotate(rotationAngleDegree); // Xoay bitmap theo góc cho trước
    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    // createBitmap may hand back the source itself, for example at 0 degrees. Recycling it then
    // would destroy the returned bitmap.
    if (rotatedBitmap != bitmap) {
      bitmap.recycle();
    }
    return rotatedBitmap;
  }

  public static Bitmap scaleBitmap(Bitmap bitmap, int boundX, int boundY) {
    if (bitmap == null) return null;
    // This only ever enlarges. If either side already reaches its bound, the same instance comes
    // back unscaled and is not recycled.
    if (bitmap.getWidth() >= boundX || bitmap.getHeight() >= boundY) return bitmap;
    Bitmap resultBitmap;
    Matrix matrix = new Matrix();
    // The smaller of the two ratios keeps the aspect ratio inside the bounds. For example, 100x50
    // into 400x400 gives ratios 4 and 8, so the scale is 4 and the result is 400x200.
    float tempX = boundX * 1.0F / bitmap.getWidth();
    float tempY = boundY * 1.0F / bitmap.getHeight();
    float scale = Math.min(tempX, tempY);
    matrix.postScale(scale, scale); // Phóng to bitmap vừa khung cho trước
    resultBitmap = Bitmap.createBitmap((int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(resultBitmap);
    canvas.drawBitmap(bitmap, matrix, null);
    // The source is recycled, so callers must drop their reference and use only the returned
    // bitmap.
    bitmap.recycle();
    return resultBitmap;
  }

  public static boolean writeBitmapFile(Bitmap bitmap, File f, String mFileName, Bitmap.CompressFormat format) {
    File destFile = new File(f, mFileName);
    // Any existing file is deleted first so the new image replaces it rather than writing over it.
    if (destFile.exists()) {
      destFile.delete(); // Xoá file cũ
    }

    try (FileOutputStream out = new FileOutputStream(destFile)) {
      // Quality 100 applies to lossy formats; PNG ignores it.
      bitmap.compress(format, 100, out);
      out.flush();
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  public static boolean writeIndex(String index, File parent, String fileMean) {
    File file = new File(parent, fileMean);
    if (file.exists()) {
      file.delete();
    }

    try {
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      PrintWriter printWriter = new PrintWriter(fileOutputStream);
      BufferedWriter bw = new BufferedWriter(printWriter);
      // The index is stored as one part per line, first part then an optional second. For example,
      // "3_7" is written as "3" and "7", and readContentFromFile joins them back to "3_7". Any
      // parts after the second are not written.
      String[] indexes = index.split("_");
      try (bw) {
        bw.write(indexes[0]);
        bw.newLine();
        bw.flush();
        // Chỉ mục thứ hai có thể không có
        if (indexes.length > 1) {
          bw.write(indexes[1]);
        }
        return true;
      } catch (IOException e) {
        e.printStackTrace();
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }

    return false;
  }
}
