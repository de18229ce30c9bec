/*
 * Callback that receives a new pair of image dimensions.
 */
package app.paint.ui2;

public interface SizeChangeListener {

    void onSizeChanged(int landImageWidth, int landImageHeight);

}
