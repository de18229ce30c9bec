package app.colorpicker;

import android.graphics.Color;

import java.util.Locale;

/**
 * A simple class that formats a color to an ARGB string representation.
 */
public final class ArgbFormatter{

  public final String colorHex;

  /**
   * Builds eight uppercase hex digits in alpha, red, green, blue order, two digits each; for
   * example 0x80FF0000 gives "80FF0000".
   */
  public ArgbFormatter(int color) {

    colorHex = String.format(Locale.getDefault(), "%02X%02X%02X%02X",
        Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)
    );
  }
}
