/*
 * Runs on BackgroundImages' executor. It makes sure the memo1 grid (spacing1) and the memo2 dashed
 * image (spacing2) both exist at the requested size. It then passes the callback delayMillis plus
 * both ensureMemoBitmap results. Since each result is 1 only when that image was redrawn, the
 * value is delayMillis plus 0, 1 or 2.
 */
package app.background;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import java.io.File;

import util.MemoPaths;

public final class MemoBackgroundTask implements Runnable {

  public final Context context;

  public final Function1 callback;

  public final int width;

  public final int height;

  public final int spacing1;

  public final int spacing2;

  public final long delayMillis;

  public MemoBackgroundTask(long delayMillis, Context context, int width, int height, int spacing1, int spacing2, Function1 callback) {
    this.delayMillis = delayMillis;
    this.context = context;
    this.width = width;
    this.height = height;
    this.spacing1 = spacing1;
    this.spacing2 = spacing2;
    this.callback = callback;
  }

  @Override
  public void run() {
    int width = this.width;
    int height = this.height;
    int spacing1 = this.spacing1;
    int spacing2 = this.spacing2;
    Context context = this.context;
    Function1 callback = this.callback;

    // 필요하면 memo1 이미지를 생성하고 저장
    String memo1Path = MemoPaths.getMemoDirPath(context) + File.separator + "background_memo1.png";
    long memo1Result = BackgroundImages.ensureMemoBitmap(context, memo1Path, width, height, spacing1, 0);
    // Example: delay 300 with only memo1 redrawn ends at 301, and at 302 if memo2 is redrawn too.
    long totalDelay = delayMillis + memo1Result;
    // 필요하면 memo2 이미지를 생성하고 저장
    String memo2Path = MemoPaths.getMemoDirPath(context) + File.separator + "background_memo2.png";
    long memo2Result = BackgroundImages.ensureMemoBitmap(context, memo2Path, width, height, spacing2, 1);
    totalDelay += memo2Result;
    // Invoked on the executor thread, not the main thread, with the total boxed as a Long.
    callback.invoke(totalDelay);
  }

}
