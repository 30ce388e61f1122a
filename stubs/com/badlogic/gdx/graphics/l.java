/*
 * Stand-in for libGDX's OrthographicCamera under the names the code calls; hands on to the real
 * one: a position, f combined, g inverse of combined.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.i;
import com.badlogic.gdx.math.m;

public final class l {
    private final OrthographicCamera camera = new OrthographicCamera();
    public final i a = new i();
    public final m f = new m(camera.combined);
    public final m g = new m(camera.invProjectionView);

    /**
     * Sets the viewport and centres the camera on it, as setToOrtho does without its update,
     * whose frustum needs libGDX's native code.
     */
    public void a(boolean yDown, float width, float height) {
        camera.up.set(0, yDown ? -1 : 1, 0);
        camera.direction.set(0, 0, yDown ? 1 : -1);
        camera.viewportWidth = width;
        camera.viewportHeight = height;
        a.a(width / 2, height / 2, 0);
    }

    /** Updates the matrices from the position; the frustum, which needs native code, is left out. */
    public void a() {
        camera.position.set(a.a, a.b, a.c);
        camera.update(false);
        camera.invProjectionView.set(camera.combined).inv();
    }
}
