/*
 * When run, applies the stored color to a ColorPickerView through selectByHsvColor. An
 * IllegalAccessException from that call is printed and not rethrown, so the runnable never fails
 * on it.
 */
package app.colorpicker;

import com.skydoves.colorpickerview.ColorPickerView;

public final class ColorUpdateTask implements Runnable {

  public final int mode;

  public final ColorPickerView view;

  public final int color;

  public ColorUpdateTask(ColorPickerView view, int color, int mode) {
    this.mode = mode;
    this.view = view;
    this.color = color;
  }

  // mode와 관계없이 같은 방식으로 색상을 선택함
  @Override public void run() {
    if (mode == 0) {
      try {
        view.selectByHsvColor(color);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    } else {
      try {
        view.selectByHsvColor(color);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
  }
}
