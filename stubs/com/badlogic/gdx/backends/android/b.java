/* Stand-in for libGDX's Android application configuration, with the fields the code sets. */
package com.badlogic.gdx.backends.android;

public class b {
    /** Bits of red, green, blue and alpha. */
    public int a = 8, b = 8, c = 8, d = 0;
    /** Use the accelerometer. */
    public boolean h = true;
    /** Kept for the real backend; the stand-in does not read them. */
    public boolean j, n, q;
}
