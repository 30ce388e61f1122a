package ru.dorveto.dandelionslwp.free.scene.motion;

import ru.dorveto.dandelionslwp.free.AppConfig;
import ru.dorveto.dandelionslwp.free.DayCycle;
import ru.dorveto.dandelionslwp.free.Transition;
import ru.dorveto.dandelionslwp.free.Utils;
import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;
import ru.dorveto.dandelionslwp.free.layer.timed.TimedLayer;

/**
   Moves a sprite along a random straight path from above the screen down to its bottom edge,
   rotated along the direction of movement. A new path is chosen once the end is passed.
 */
public final class DiagonalMover extends TimedLayer {
    private boolean started;
    private int startX, startY;
    private int endX, endY;
    private float velocityX, velocityY;
    private float angle;

    /**
     * Constructor
     *
     * @param keyframe - keyframe values
     * @param delay - not used
     * @param layer - not used, the sprite is always put on layer 5
     */
    public DiagonalMover(final Keyframe keyframe, final float delay, final int layer) {
        super(keyframe, 0, 0, 0.0f, 2, 5, 0, 0);
    }

    /**
     * Moves the sprite along its path, starting a new path when needed.
     *
     * @param delta - delta time
     */
    @Override
    public final void update(float delta) {
        // A path is picked on the first update and again after each finish, so the mover starts at
        // once with no delay.
        if (!started) {
            started = true;
            startX = (int) Utils.randomBetween(0, AppConfig.referenceWidth);
            startY = -200;
            endX = (int) Utils.randomBetween(0, AppConfig.referenceWidth);
            endY = AppConfig.referenceHeight;
            // This value acts as a travel time in delta units, since both components divide the
            // distance by it. Every path therefore takes 7 to 12 units, whatever its length.
            float velocity = Utils.randomBetween(7.0f, 12f);
            velocityX = (endX - startX) / velocity;
            velocityY = (endY - startY) / velocity;
            positionX = startX;
            positionY = startY;
            // Tilt from vertical in degrees: equal dx and dy give 45, and a straight drop gives 0.
            angle = (float)Math.toDegrees(Math.atan(velocityX / velocityY));
        }
        positionX += velocityX * delta;
        positionY += velocityY * delta;

        // The path ends only once the sprite is below the bottom edge and has reached endX in its
        // own horizontal direction. A straight drop with velocityX 0 meets either side.
        if((positionY > endY)
            && ((velocityX >= 0 && positionX >= endX) || (velocityX <= 0 && positionX < endX))) {
            started = false;
        }
    }

    @Override
    public final void act(float aspect, final Transition transition) {
        super.act(aspect, transition);
        if (sprite != null)
            sprite.c(angle);
    }

    @Override
    public final void setProgress(DayCycle dayCycle) {
        super.setProgress(dayCycle);
    }
}
