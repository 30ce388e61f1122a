package ru.dorveto.dandelionslwp.free.scene.actor;

import ru.dorveto.dandelionslwp.free.Batch;
import ru.dorveto.dandelionslwp.free.DayCycle;
import ru.dorveto.dandelionslwp.free.Transition;

/**
   Interface of an actor. All actors have to implement it, to be updated and rendered.
 */
public interface Actor {
    /**
     * Returns ID of the actor
     *
     * @return - actor ID
     */
    int getId();

    /**
     * Returns layer number
     *
     * @return - layer number
     */
    int getLayer();

    /**
     * Updates state of the actor
     *
     * @param transition - current transition value
     */
    void act(float aspect, final Transition transition);

    /**
     * Draws the actor
     *
     * @param batch - {@link Batch} instance
     */
    void draw(final Batch batch);

    /**
     * Applies {@link DayCycle} progress
     *
     * @param dayCycle - {@link DayCycle}
     */
    void setProgress(DayCycle dayCycle);
}
