/* Stand-in for libGDX's Vector3 under the names the code calls. */
package com.badlogic.gdx.math;

public final class i {
    public float a, b, c;

    public i a(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }
}
