package androidx.fragment.app;

/**
 * An R8 merged lambda class: kind picks the lambda, d and f are its captured values (kind 7: the
 * menu fragment and its about dialog, read by MailtoSpan).
 */
public final class f_2 {
    public final int kind;
    public final Object d;
    public final Object f;

    public f_2(int kind, Object d, Object f) {
        this.kind = kind;
        this.d = d;
        this.f = f;
    }
}
