/* Stand-in for libGDX's statics: the engine's graphics, input and GL. */
package com.badlogic.gdx.a.a;

import com.badlogic.gdx.backends.android.AndroidGL;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;

public final class d {
    /** The wallpaper engine's graphics, set when the service sets up. */
    public static AndroidGraphics N;
    /** The wallpaper engine's input. */
    public static AndroidInput O;
    /** GL; the stand-in draws nothing. */
    public static AndroidGL Q;

    private d() {
    }
}
