package androidx.activity;

/** R8 outlines of string concatenation, under the name the callers use. */
public final class h_2 {
    private h_2() {
    }

    public static String i(String prefix, int value) {
        return prefix + value;
    }

    public static String k(String a, String b) {
        return a + b;
    }

    public static String l(String a, String b, String c) {
        return a + b + c;
    }

    public static String m(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String n(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }

    public static String x(String a, String b) {
        return a + b;
    }
}
