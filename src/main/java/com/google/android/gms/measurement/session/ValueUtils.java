/*
 * Null-tolerant equality: two nulls are equal, null against a value is not, and otherwise
 * a.equals(b) decides.
 */
package com.google.android.gms.measurement.session;

final class ValueUtils {
    private ValueUtils() {
    }

    /**
     * True when both are null or a equals b.
     */
    static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
