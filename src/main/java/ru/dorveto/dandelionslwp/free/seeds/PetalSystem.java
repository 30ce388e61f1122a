/*
 * Owns 51 petals laid out from two coordinate tables and drives them as one scene actor.
 * setProgress decides from the day-cycle phase whether the petals are shown and with what
 * strength, and setTarget records a touch point. act then updates every petal with that strength,
 * the transition offset and the touch, and clears the touch; draw renders the petals only while
 * active.
 */
package ru.dorveto.dandelionslwp.free.seeds;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import ru.dorveto.dandelionslwp.free.Batch;
import ru.dorveto.dandelionslwp.free.DayCycle;
import ru.dorveto.dandelionslwp.free.Transition;
import ru.dorveto.dandelionslwp.free.scene.actor.Actor;

public final class PetalSystem implements Actor {
    private final Array<Petal> petals;
    private final int[] widths;
    private final int[] heights;
    /**
     * Kept by reference from setTarget and read only while touched is set.
     */
    private Vector3 target;
    /**
     * Touch flag that lasts for one act call.
     */
    private boolean touched;
    /**
     * Strength from setProgress, passed to each petal as its progress.
     */
    private float windStrength ;
    private int count ;
    private boolean active ;

    public PetalSystem(int z) {
        touched = (false);
        // fixed petal positions in reference-screen coordinates
        widths = (new int[]
                {399, 332, 337, 482, 562, 1589, 1550, 1550, 1568, 1486, 1235, 1333, 1256, 1214, 956, 962, 897,
                        1083, 1116, 1055, 934, 1053, 739, 849, 852, 676, 754, 775, 1095, 1139,
                        1033, 994, 755, 850, 892, 891, 927, 1004, 918, 815, 683, 606, 662, 704, 1175, 1293, 1330, 1272,
                        1031, 1015, 867});
        heights = (new int[]
                {127, 162, 18, 102, 255, 57, 36, 104, 245, 276, 316, 376, 130, 56, 44, 361, 376, 154, 221, 262, 293,
                        342, 296, 253, 122, 131, 193, 139, 84, 389, 388, 237, 264, 324, 230, 240, 232, 168, 155, 49, 25,
                        213, 244, 217, 121, 273, 270, 309, 300, 319, 210});

        petals = (new Array<>());
        count = (1);
        for (int i = 0; i <= 51 - 1; i++) {
            // Entries are paired by index and each is shifted by 4 on both axes; indexes 0 to 50
            // match the 51 entries in each table.
            petals.add(new Petal((widths[i]) + 4, (heights[i]) + 4));
        }
    }

    @Override
    public final int getLayer() {
        // Returns the fixed value 1 set in the constructor.
        return count;
    }

    @Override
    public final void act(float delta, Transition transition) {
        long now = System.currentTimeMillis();
        if (active) {
            for (Petal petal : petals) {
                // delta goes in as the petal's deltaX, which is multiplied by its swayAngle, and
                // the transition's y offset as its tilt shift.
                petal.update(now, delta, transition.getOffsetY(), windStrength, touched, target);
            }
        }
        // Cleared even while inactive, so a touch applies to at most one frame.
        touched = (false);
    }

    public final void setTarget(Vector3 target) {
        touched = (true);
        this.target = target;
    }

    @Override
    public final void draw(Batch batch) {
        if (active) {
            for (Petal petal : petals) {
                petal.a(batch);
            }
        }
    }

    @Override
    public final void setProgress(DayCycle dealer) {
        // Running phase 5 shows the petals at full strength, paused phase 4 ramps them in with
        // phase progress, and paused phase 5 ramps them out, so progress 0.25 gives 0.25 and 0.75
        // respectively; every other state hides them.
        if (dealer.getCurrentPhase() == 5 && !dealer.isPaused()) {
            active = (true);
            windStrength = (1.0f);
        } else if (dealer.getCurrentPhase() == 4 && dealer.isPaused()) {
            active = (true);
            windStrength = dealer.getPhaseProgress();
        } else if (dealer.getCurrentPhase() == 5 && dealer.isPaused()) {
            active = (true);
            windStrength = 1.0f - dealer.getPhaseProgress();
        } else {
            active = (false);
            windStrength = (0.0f);
        }
    }

    @Override
    public final int getId() {
        // Fixed identifier 5; SeedSystem uses 6.
        return 5;
    }

}
