package com.google.android.material.motion;

/** R8 outlines of string concatenation and data-class hashing, under the name the callers use. */
public final class b_2 {
    private b_2() {
    }

    /** One step of a data-class hashCode: (acc + s.hashCode()) * factor. */
    public static int d(String s, int acc, int factor) {
        return (acc + s.hashCode()) * factor;
    }

    public static String h(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
