/*
 * Holds the scene's scroll and tilt offsets, eased once per native frame by configure. Each frame
 * moves the offset the given share of the way to its target, unless jump sets it to the target
 * outright. Readers get the values from the last configure call.
 */
package ru.dorveto.dandelionslwp.free;

/**
 * How far the scene is moved: by the home screen's scroll (x) and by tilting the device (y). The
 * native frame gives the targets; the offsets follow them a share of the way each frame.
 */
public final class Transition {
    private float offsetX;
    private float offsetY;
    private boolean doubleTap;

    /**
     * Takes one native frame.
     *
     * @param targetX - scroll target in reference units
     * @param followX - share of the way to targetX taken this frame (screen move speed)
     * @param tilt - tilt target, -1..1
     * @param tiltEnabled - tilt parallax is on; off, the tilt offset goes back to 0
     * @param doubleTap - a double tap was seen
     * @param touch - the touch point in world coordinates
     * @param jump - go to the targets at once, as after a resume
     * @param followTilt - share of the way to the tilt target taken this frame
     */
    public void configure(float targetX, float followX, float tilt, boolean tiltEnabled, boolean doubleTap,
            com.badlogic.gdx.math.Vector3 touch, boolean jump, float followTilt) {
        // With tilt parallax off, the target is 0, so the offset eases back to rest instead of
        // freezing.
        float targetY = tiltEnabled ? tilt : 0f;
        // Easing example: with an offset of 0, a target of 100 and followX of 0.25, the offset
        // becomes 25, then 43.75 on the next frame, approaching 100 without a fixed end.
        offsetX = jump ? targetX : Utils.lerp(offsetX, targetX, followX);
        offsetY = jump ? targetY : Utils.lerp(offsetY, targetY, followTilt);
        this.doubleTap = doubleTap;
    }

    /** Scroll offset in reference units. */
    public float getOffsetX() {
        return offsetX;
    }

    /** Tilt offset, -1..1. */
    public float getOffsetY() {
        return offsetY;
    }

    /** Whether the last frame saw a double tap. */
    public boolean isDoubleTapped() {
        return doubleTap;
    }
}
