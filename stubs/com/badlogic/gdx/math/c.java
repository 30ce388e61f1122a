/* Stand-in for libGDX's MathUtils under the names the code calls; hands on to the real one. */
package com.badlogic.gdx.math;

public final class c {
    private c() {
    }

    public static float a(float radians) {
        return MathUtils.sin(radians);
    }

    public static float b(float radians) {
        return MathUtils.cos(radians);
    }
}
