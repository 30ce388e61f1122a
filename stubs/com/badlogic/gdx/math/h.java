/* Stand-in for libGDX's Vector2 under the names the code calls. */
package com.badlogic.gdx.math;

public final class h {
    public float a, b;

    /** Adds (x, y). */
    public h a(float x, float y) {
        a += x;
        b += y;
        return this;
    }
}
