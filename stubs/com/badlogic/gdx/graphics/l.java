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

    /** Sets the viewport and centres the camera on it. */
    public void a(boolean yDown, float width, float height) {
        camera.setToOrtho(yDown, width, height);
        a.a(camera.position.x, camera.position.y, camera.position.z);
    }

    /** Updates the matrices from the position. */
    public void a() {
        camera.position.set(a.a, a.b, a.c);
        camera.update();
    }
}
