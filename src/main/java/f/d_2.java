package f;

/** The photo picker's "images only" media type (androidx PickVisualMedia.ImageOnly, activity 1.6+). */
public final class d_2 {
    public static final d_2 a = new d_2();

    private d_2() {
    }
}
