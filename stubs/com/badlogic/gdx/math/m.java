/* Stand-in for libGDX's Matrix4 as the code reads it: its values as the float[] a. */
package com.badlogic.gdx.math;

public final class m {
    public final float[] a;

    public m(Matrix4 matrix) {
        a = matrix.val;
    }
}
