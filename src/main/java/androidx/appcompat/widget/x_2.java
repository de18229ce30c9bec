package androidx.appcompat.widget;

/**
 * A generated view binding under its obfuscated name, shared by two layouts: a_2 2 is
 * geometry_fragment (b root, c changeColorBtn, d colorBar, e colorToolsId, f id_ok, g recycleViewId),
 * 3 is photo_library_fragment (b root, c dividerId, d the no-data binding, e progressbarId,
 * f recycleViewId, g titleId).
 */
public final class x_2 {
    public final Object b, c, d, e, f, g;
    public final int a_2;

    public x_2(Object b, Object c, Object d, Object e, Object f, Object g, int variant) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.a_2 = variant;
    }
}
