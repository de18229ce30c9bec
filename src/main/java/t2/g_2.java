/*
 * Short-named forwarders to kotlin.jvm.internal.Intrinsics. They provide equality that treats two
 * nulls as equal, and checks that throw on a null value, a null expression result or a null
 * parameter.
 */
package t2;

import kotlin.jvm.internal.Intrinsics;

/** kotlin.jvm.internal.Intrinsics under its obfuscated name (the callers' one-letter members). */
public final class g_2 {
    private g_2() {
    }

    public static boolean e(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void j(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void l(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void m(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Never returns normally; it always throws UninitializedPropertyAccessException naming
     * property.
     */
    public static void N(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
