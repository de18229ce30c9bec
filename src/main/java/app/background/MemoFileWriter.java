/*
 * Writes two fixed-name PNGs, memo1.png (grid, spacing 45) and memo2.png (dashed, spacing 64),
 * into folderPath at the given sizes. It then posts a task built from target to the main looper.
 * The save results are ignored, so the post happens whether or not writing succeeded.
 */
package app.background;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.k_2;

import functions.ResultCallback;

public final class MemoFileWriter implements Runnable {

  public final int[] sizes;

  public final ResultCallback target;

  public final String fileName1;

  public final String fileName2;

  public final String folderPath;

  public MemoFileWriter(int[] sizes, String folderPath, k_2 target) {
    this.sizes = sizes;
    this.folderPath = folderPath;
    this.fileName1 = "memo1.png";
    this.fileName2 = "memo2.png";
    this.target = target;
  }

  @Override
  public void run() {
    int[] size = this.sizes;
    String folderPath = this.folderPath;
    String fileName1 = this.fileName1;
    String fileName2 = this.fileName2;
    BackgroundImages.saveVerticalLinesPng(45, size, folderPath, fileName1);
    BackgroundImages.saveDashedLinesPng(64, size, folderPath, fileName2);
    ResultCallback target = this.target;

    // The follow-up runs on the main thread only after both writes have finished on the thread
    // that ran this task.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new androidx.activity.d_2(target, 25));

  }

}
