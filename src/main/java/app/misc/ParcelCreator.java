/*
 * Builds parcelled objects and arrays for one of two types, chosen by kind.
 */
package app.misc;

import android.os.Parcel;
import android.os.Parcelable;

import app.paint.ui2.MatrixSavedState;

/**
 * The Parcelable.Creator of two classes, told apart by kind: 19 MatrixSavedState, 20 ShapeStyle.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Any kind other than 19 builds a ShapeStyle, and newArray follows the same rule.
        return kind == 19 ? new MatrixSavedState(in) : new ShapeStyle(in);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 19 ? new MatrixSavedState[size] : new ShapeStyle[size];
    }
}
