package app.paint.ui2;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Definition of the state required to save and restore a PaintView components.
 */
public final class MatrixSavedState extends View.BaseSavedState {

    public float offsetX;
    public float offsetY;
    /**
     * Nine entries, the layout that Matrix.getValues and setValues use.
     */
    public float[] matrix = new float[9];

    public static final Parcelable.Creator<MatrixSavedState> CREATOR = new app.misc.ParcelCreator(19);

    public MatrixSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeFloatArray(matrix);
    }

    /**
     * Constructor used when reading from a Parcel. Reads the state of the superclass and
     * additional fields ({@code offsetX}, {@code offsetY}, and {@code matrix}) from the provided Parcel.
     *
     * @param in The Parcel to read from.
     */
    public MatrixSavedState(Parcel in) {
        // The read order must match writeToParcel: super state, offsetX, offsetY, then the matrix.
        super(in);
        offsetX = in.readFloat();
        offsetY = in.readFloat();
        // readFloatArray fills the existing array and throws if the written length is not 9.
        in.readFloatArray(matrix);
    }
}
