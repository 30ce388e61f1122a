package ru.dorveto.dandelionslwp.free.scene.motion;

import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;

public final class SwayPendulum extends Pendulum {

    /**
     * Constructor
     *
     * @param keyframes - array of keyframes
     * @param x - default x offset
     * @param y - default y offset
     * @param layer - layer number
     */
    public SwayPendulum(
        final Keyframe[] keyframes,
        final int x, final int y,
        final float delay, final int layer) {
        // Swings 0.6 to 1.0 degrees with a period of 2700 to 4400 ms.
        super(keyframes, x, y, delay, layer, 0.6f, 0.4f, 2700, 1700);
    }
}
