/*
 * Holds a volatile singleton slot and a default ImageProcessor built from 25 and 0.
 */
package balloon;

import app.imagecodec.ImageProcessor;

public final class Companion {
   public static volatile Companion instance;
   public static final ImageProcessor defaultSize = new ImageProcessor(25, 0);
}
