/* Stand-in for libGDX's graphics: the surface size and the time between frames. */
package com.badlogic.gdx.backends.android;

public final class AndroidGraphics {
    int width, height;
    private float deltaTime;
    private long lastFrame = -1;

    /** Starts a frame: the delta is the time since the last one, in seconds. */
    void frame() {
        long now = System.nanoTime();
        deltaTime = lastFrame < 0 ? 0 : (now - lastFrame) / 1e9f;
        lastFrame = now;
    }

    /** After a pause the next frame starts from zero. */
    void pause() {
        lastFrame = -1;
    }

    public int b() {
        return width;
    }

    public int c() {
        return height;
    }

    public float d() {
        return deltaTime;
    }
}
