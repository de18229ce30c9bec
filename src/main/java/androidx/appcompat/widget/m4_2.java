package androidx.appcompat.widget;

/**
 * The popup layout's views as PopupDialog holds them: a root, b space, c message, d negative
 * button, e icon, f positive button, g title.
 */
public final class m4_2 {
    public final Object a, b, c, d, e, f, g;

    public m4_2(Object root, Object message, Object negative, Object icon, Object positive, Object space, Object title) {
        this.a = root;
        this.c = message;
        this.d = negative;
        this.e = icon;
        this.f = positive;
        this.b = space;
        this.g = title;
    }
}
