package ru.dorveto.dandelionslwp.free.scene.motion;

import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;

public final class GentleEasedSwing extends EasedSwing {

    /**
     * Constructor
     *
     * @param keyframes - list of keyframe values
     * @param layer - layer number
     */
    public GentleEasedSwing(final Keyframe[] keyframes, final int x, final int y, final float delay, final int layer) {
        // These match EasedSwing's own defaults: 0.5 to 0.9 degrees, and 2500 to 4000 ms.
        super(keyframes, x, y, delay, layer, 0.5f, 0.4f, 2500, 1500);
    }
}
