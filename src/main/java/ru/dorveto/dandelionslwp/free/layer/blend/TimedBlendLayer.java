/*
 * Extends BlendLayer with an update hook that the final act calls before BlendLayer's own act on
 * every frame. The hook does nothing here, so subclasses override it to add timed behaviour.
 */
package ru.dorveto.dandelionslwp.free.layer.blend;

import ru.dorveto.dandelionslwp.free.Transition;
import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;

public class TimedBlendLayer extends BlendLayer {
    private long startTime = System.currentTimeMillis();

    public TimedBlendLayer(Keyframe[] frames, int positionX, int positionY, float scale, int zindex) {
        super(frames, positionX, positionY, scale, zindex);
    }

    public void update(float delta) {
        // No generic time-dependent functionality
    }

    @Override
    public final void act(float delta, Transition transition) {
        update(delta);
        long currentTime = System.currentTimeMillis();
        super.act(delta, transition);
    }
}
