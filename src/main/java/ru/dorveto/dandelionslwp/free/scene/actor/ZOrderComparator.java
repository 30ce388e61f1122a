package ru.dorveto.dandelionslwp.free.scene.actor;

import java.util.Comparator;

/**
   Compare the Z-order of two actors.
 */
public final class ZOrderComparator implements Comparator {
    private ActorGroup group;

    /**
     * Constructor
     *
     * @param group - {@link ActorGroup}
     */
    public ZOrderComparator(ActorGroup group) {
        this.group = group;
    }

    /**
       Compare actors by their layers. Within the same layer the actor with the group's active
       id goes last, the others are ordered by their IDs.
     */
    @Override
    public final int compare(Object oA, Object oB) {
        final Actor a = (Actor)oA;
        final Actor b = (Actor)oB;

        // Lower layers sort first. A higher layer falls through to the final return 1.
        if(a.getLayer() < b.getLayer()) {
            return -1;
        } else if(a.getLayer() == b.getLayer()) {
            if(a.getId() != group.activeId) {

                // the active actor is drawn after the others of its layer
                if(b.getId() == group.activeId) {
                    return -1;
                }
                // Non-active actors in the same layer go by ascending id, and equal ids compare as
                // 0.
                if(a.getId() < b.getId()) {
                    return -1;
                } else if(a.getId() == b.getId()) {
                    return 0;
                } else {
                    return 1;
                }

            } else {
                return 1;
            }
        }
        return 1;
    }
}
