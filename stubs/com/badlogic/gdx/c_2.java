/* Stand-in for libGDX's application listener: the engine calls create, a (resize) and t_ (render). */
package com.badlogic.gdx;

public abstract class c_2 {
    /** Called once when the surface is first there. */
    public void create() {
    }

    /** Called when the surface size changes. */
    public void a(int width, int height) {
    }

    /** Called for every frame while visible. */
    public void t_() {
    }
}
