package ru.dorveto.dandelionslwp.free.scene.actor;

import ru.dorveto.dandelionslwp.free.Batch;
import ru.dorveto.dandelionslwp.free.DayCycle;
import ru.dorveto.dandelionslwp.free.Transition;

/**
   Container which holds a list of actors. It provides a convenient way to handle all actors at
   once.
 */
public final class ActorGroup implements Actor {
    // id of the actor that is drawn last within its layer
    int activeId;
    /**
     * Actors are updated and drawn in this list's order, so the order set by setActiveId is the
     * draw order.
     */
    private com.badlogic.gdx.utils.Array<Actor> actors =
        new com.badlogic.gdx.utils.Array<Actor>();

    /**
       Stub to implement the interface.
     */
    @Override
    public final int getId() {
        return 0;
    }
    /**
       Stub to implement the interface.
     */
    @Override
    public final int getLayer() {
        return 0;
    }

    /**
       Tell all actors to make their animation step.
     */
    @Override
    public final void act(float aspect, final Transition transition) {
        for(Actor actor : actors) {
            actor.act(aspect, transition);
        }
    }

    /**
       Set the active id and sort the actors by layer and id.

       @param id - active id
     */
    public final void setActiveId(int id) {
        activeId = id;
        // Sorting happens only here. Actors added later keep their add position until the next
        // call.
        actors.sort(new ZOrderComparator(this));
    }

    /**
       Add an actor to the group.

       @param actor - actor
     */
    public final void addActor(Actor actor) {
        actors.add(actor);
    }

    /**
       Tell all actors to draw themselves.

       @param batch - {@link Batch}
     */
    @Override
    public final void draw(final Batch batch) {
        // Later actors draw after earlier ones, so after a sort the active actor is drawn last
        // within its layer.
        for(Actor actor : actors) {
            actor.draw(batch);
        }
    }

    /**
       Tell all actors to apply the day cycle progress.

       @param dayCycle - {@link DayCycle}
     */
    @Override
    public final void setProgress(DayCycle dayCycle) {
        for(Actor actor : actors) {
            // Every actor receives the same day cycle, in list order.
            actor.setProgress(dayCycle);
        }
    }
}
