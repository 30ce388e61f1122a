package ru.dorveto.dandelionslwp.free.scene.motion;

import ru.dorveto.dandelionslwp.free.AppConfig;
import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;
import ru.dorveto.dandelionslwp.free.layer.blend.TimedBlendLayer;

public final class BouncingSprite extends TimedBlendLayer {
    private float speed;

    /**
     * Constructor
     *
     * @param keyframes - array of keyframes
     * @param layer - not used, the sprite is always put on layer 5
     * @param speed - horizontal speed
     */
    public BouncingSprite(final Keyframe[] keyframes, final int x, final int y, final float delay, final int layer, final float speed) {
        super(keyframes, x, y, delay, 5);
        this.speed = speed;
    }

    /**
     * Moves the sprite horizontally and wraps it around the screen edges.
     *
     * @param delta - delta time
     */
    @Override
    public final void update(float delta) {
        positionX += speed * delta;
        // Wrapping waits for a nonzero width. Past the right edge the sprite re-enters fully
        // hidden at -width. Past -width it re-enters at the right edge.
        if (width != 0) {
            if (positionX > AppConfig.referenceWidth)
                positionX = -width;
            if (positionX < -width)
                positionX = AppConfig.referenceWidth;
        }
    }
}
