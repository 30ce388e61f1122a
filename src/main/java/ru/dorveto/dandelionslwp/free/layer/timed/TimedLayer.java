/*
 * An abstract FadeLayer whose subclass update runs on each act while the layer is active. While
 * hidden, the position is reset to the constructor's x and y before FadeLayer's act runs. Each
 * time a sprite is attached, startTime records the current time.
 */
package ru.dorveto.dandelionslwp.free.layer.timed;

import com.badlogic.gdx.graphics.g2d.k;

import ru.dorveto.dandelionslwp.free.Transition;
import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;

public abstract class TimedLayer extends FadeLayer {

    private long startTime;
    private int fromIndex;
    private int toIndex;

    public TimedLayer(Keyframe frames, int x, int y, float scale, int zIndex, int id, int fadeIn, int fadeOut) {
        super(frames, x, y, scale, zIndex, id, fadeIn, fadeOut);
        // The constructor's x and y are kept here for the reset in act.
        fromIndex = x;
        toIndex = y;
    }

    public abstract void update(float delta);

    @Override
    public void act(float delta, Transition transition) {
        if (active) {
            update(delta);
            long currentTime = System.currentTimeMillis();
        } else {
            // Reset to the initial position while hidden
            positionX = fromIndex;
            positionY = toIndex;
        }

        super.act(delta, transition);
    }

    @Override
    protected final void onSpriteAttached(k sprite) {
        super.onSpriteAttached(sprite);
        startTime = System.currentTimeMillis();
    }
}
