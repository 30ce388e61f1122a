package ru.dorveto.dandelionslwp.free.scene.motion;

import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;

public final class WidePendulum extends Pendulum {

    /**
     * Constructor
     *
     * @param keyframes - array of keyframes
     * @param x - default x offset
     * @param y - default y offset
     * @param layer - layer number
     */
    public WidePendulum(
        final Keyframe[] keyframes,
        final int x, final int y,
        final float delay, final int layer) {
        // Swings 2 to 5 degrees with a period of 2700 to 5700 ms.
        super(keyframes, x, y, delay, layer, 2f, 3f, 2700, 3000);
    }
}
