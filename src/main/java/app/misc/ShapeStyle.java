/*
 * Holds the settings of a drawn shape and moves between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor transfer the same thirteen fields in the same order.
 * The drawable is never written, so it is null on any copy rebuilt from a parcel.
 */
package app.misc;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public final class ShapeStyle implements Parcelable
{
    public static final Parcelable.Creator<ShapeStyle> CREATOR =
            new ParcelCreator(20);

    public int color;
    public int depth;
    public int flags;
    public int height;
    public String label;
    public int mode;
    public int shape;
    public float opacity;
    public int[] points;
    public float scale;
    public int style;
    public int tag;
    public int width;
    public Drawable drawable;

    /**
     * The read order must mirror writeToParcel exactly. Swapping two reads of the same type would
     * silently put values into the wrong fields. createIntArray gives null when a null array was
     * written.
     */
    public ShapeStyle(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.depth = in.readInt();
        this.color = in.readInt();
        this.scale = in.readFloat();
        this.opacity = in.readFloat();
        this.points = in.createIntArray();
        this.flags = in.readInt();
        this.mode = in.readInt();
        this.style = in.readInt();
        this.label = in.readString();
        this.tag = in.readInt();
        this.shape = in.readInt();
    }
    /**
     * The default colour is opaque red, with components 202, 49 and 43, which is 0xFFCA312B. The
     * width, height, depth, mode and tag stay 0, and the label, points and drawable stay null.
     */
    public ShapeStyle() {
        this.color = Color.rgb(202,49,43);
        this.scale = 0.0F;
        this.opacity = 0.0F;
        this.flags = 0;
        this.style = 0;
        this.shape = 0;
    }
    @Override
    public final int describeContents()
    {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.depth);
        dest.writeInt(this.color);
        dest.writeFloat(this.scale);
        dest.writeFloat(this.opacity);
        dest.writeIntArray(this.points);
        dest.writeInt(this.flags);
        dest.writeInt(this.mode);
        dest.writeInt(this.style);
        dest.writeString(this.label);
        dest.writeInt(this.tag);
        dest.writeInt(this.shape);
    }
}
