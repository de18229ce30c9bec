package androidx.activity;

/** R8 outlines of string concatenation, under the name the callers use. */
public final class h_2 {
    private h_2() {
    }

    public static String l(String a, String b, String c) {
        return a + b + c;
    }

    public static String m(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
