package ru.dorveto.dandelionslwp.free.scene.actor;

import ru.dorveto.dandelionslwp.free.AppConfig;
import ru.dorveto.dandelionslwp.free.Transition;

/**
   Base actor holding position, size, layer and parallax factor.
 */
public abstract class AbstractActor implements Actor {
    public float positionX, positionY;
    private int layer;
    protected float drawX, drawY;
    public int width, height;
    private float parallax;
    private float offset;

    /**
     * Constructor
     */
    public AbstractActor(int x, int y, float parallax, int layer) {
        this.positionX = x;
        this.positionY = y;
        this.layer = layer;
        this.parallax = parallax;
    }
    @Override
    public final int getLayer() {
        return layer;
    }

    @Override
    public void act(float aspect, final Transition transition) {
        offset = transition.getOffsetX();
        // Centres the reference-width scene in the view and shifts it by the transition offset
        // times parallax. A parallax of 0 ignores the offset.
        drawX = positionX + AppConfig.viewWidth / 2 - AppConfig.referenceWidth / 2 + offset * parallax;
        // Flips y, so positionY counts down from the top of the reference height to the actor's
        // top edge.
        drawY = AppConfig.referenceHeight - positionY - height;
        // The vertical transition offset also moves x. Parallax 1 gets only the minTiltShare,
        // and parallax 0 gets the full amount.
        drawX += transition.getOffsetY() * AppConfig.tiltDistance * (AppConfig.minTiltShare + (1.0f - parallax) * (1.0f - AppConfig.minTiltShare));
    }
}
