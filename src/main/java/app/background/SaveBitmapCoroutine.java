/*
 * A Kotlin suspend lambda written in Java. It renders a DrawingPreviewView onto a white bitmap of
 * the view's current size and writes it as a JPEG named data.name into the activity's
 * "images_tool" external files directory. create copies the captured view, activity and data into
 * a new instance for each run. invoke builds one and calls invokeSuspend directly, which finishes
 * without suspending and returns Unit.
 */
package app.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.galleto.thien.paint.custom.view.DrawingPreviewView;
import com.galleto.thien.paint.tool.ActivityTest;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;

public final class SaveBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final ActivityTest test;

  public final DrawingPreviewView view;
  public final ModelData data;

  public SaveBitmapCoroutine(DrawingPreviewView view, ActivityTest test, ModelData data,
      Continuation completion) {
    // Arity 2 matches the Function2 interface.
    super(2, completion);
    this.view = view;
    this.test = test;
    this.data = data;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new SaveBitmapCoroutine(view, test, data, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The first argument is not used, since create ignores value.
    return ((SaveBitmapCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object t) {
    // Bitmap.createBitmap rejects a zero width or height, so this must run after the view has been
    // laid out.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // 캔버스 배경을 흰색으로 채움
    canvas.drawColor(Color.WHITE);

    // The white fill is painted first so transparent parts of the drawing come out white, because
    // JPEG stores no alpha.
    view.onDraw(canvas);
    // An existing file with the same name is overwritten.
    File file = new File(test.getExternalFilesDir("images_tool"), data.name);
    FileOutputStream fileOutputStream = null;
    try {
      fileOutputStream = new FileOutputStream(file);
      // JPEG(품질 100)로 저장
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
      fileOutputStream.close();
    } catch (IOException e) {
      // invokeSuspend cannot declare IOException, so the original exception goes to the coroutine
      // unchanged.
      throw sneakyThrow(e);
    }
    return Unit.INSTANCE;
  }

  // 검사 예외를 감싸지 않고 그대로 다시 던짐
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original exception is thrown. The RuntimeException return
    // type only lets callers write throw.
    throw (T) thrown;
  }

}
