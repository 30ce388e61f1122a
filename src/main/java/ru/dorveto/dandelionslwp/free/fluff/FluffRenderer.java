/*
 * Builds the whole scene once, in the constructor, as actors of one ActorGroup. Each update first
 * advances the DayCycle, then passes the current phase and cross-fade to the group, then lets
 * every actor act with the shared Transition. draw wraps the group's drawing in one batch begin
 * and end. Touches reach only the seed and petal systems, through paintSeeds and setStarTarget.
 */
package ru.dorveto.dandelionslwp.free.fluff;

import com.badlogic.gdx.math.Vector3;

import ru.dorveto.dandelionslwp.free.Batch;
import ru.dorveto.dandelionslwp.free.DayCycle;
import ru.dorveto.dandelionslwp.free.Transition;
import ru.dorveto.dandelionslwp.free.layer.blend.TimedBlendLayer;
import ru.dorveto.dandelionslwp.free.layer.timed.FadeLayer;
import ru.dorveto.dandelionslwp.free.scene.actor.ActorGroup;
import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;
import ru.dorveto.dandelionslwp.free.scene.motion.BouncingSprite;
import ru.dorveto.dandelionslwp.free.scene.motion.DiagonalMover;
import ru.dorveto.dandelionslwp.free.scene.motion.GentleEasedSwing;
import ru.dorveto.dandelionslwp.free.scene.motion.PulsingSprite;
import ru.dorveto.dandelionslwp.free.scene.motion.SwayPendulum;
import ru.dorveto.dandelionslwp.free.scene.motion.WidePendulum;
import ru.dorveto.dandelionslwp.free.seeds.PetalSystem;
import ru.dorveto.dandelionslwp.free.seeds.SeedSystem;

/**
 * Builds the scene and runs it: the sky, moon, stars, falling star, sun, clouds, grass,
 * dandelions and the fluff, each in its layer.
 */
public final class FluffRenderer {
    /** Phases, as AppConfig.timeOfDay gives them, that are night. */
    private static final int NIGHT_FROM = 4;
    private final Transition transition;
    private final DayCycle dayCycle;
    private final ActorGroup scene = new ActorGroup();
    private final PetalSystem stars = new PetalSystem(1);
    private final SeedSystem seeds = new SeedSystem(9);
    /**
     * -1 matches no phase, so the first update always sets the active id.
     */
    private int activePhase = -1;

    public FluffRenderer(Transition transition, DayCycle dayCycle) {
        this.transition = transition;
        this.dayCycle = dayCycle;
        // Actors are added in this order.
        scene.addActor(new TimedBlendLayer(phases(new Keyframe("sky_day"), new Keyframe("sky_night")), 0, 0, 0.1f, 0));
        scene.addActor(new FadeLayer(new Keyframe("moon"), 1150, 80, 0.15f, 1, 5, 0, 0));
        scene.addActor(stars);
        scene.addActor(new DiagonalMover(new Keyframe("falling_star"), 0f, 2));
        scene.addActor(new PulsingSprite(new Keyframe("sun"), 0f, 4, dayCycle).setSize(160, 160));
        scene.addActor(new BouncingSprite(dimmed("cloud"), 200, 120, 0.3f, 5, 12f));
        scene.addActor(new BouncingSprite(dimmed("cloud"), 900, 220, 0.3f, 5, -8f));
        scene.addActor(new GentleEasedSwing(dimmed("grass"), 0, 700, 0.8f, 7));
        scene.addActor(new SwayPendulum(dimmed("dandelion"), 500, 450, 1f, 8));
        scene.addActor(new WidePendulum(dimmed("dandelion_tall"), 1000, 350, 1f, 8));
        scene.addActor(seeds);
    }

    /** A keyframe for each phase: day's up to NIGHT_FROM, night's from there. */
    private static Keyframe[] phases(Keyframe day, Keyframe night) {
        // Seven entries cover phases 0 to 6, so any of them indexes safely: 0 to 3 get the day
        // keyframe and 4 to 6 the night one, which puts the settings' 2 on day and 5 on night.
        Keyframe[] frames = new Keyframe[7];
        for (int phase = 0; phase < frames.length; phase++) {
            frames[phase] = phase < NIGHT_FROM ? day : night;
        }
        return frames;
    }

    /** The same region by day and, darker, by night. */
    private static Keyframe[] dimmed(String name) {
        // The night variant keeps the region and halves the two values that are 1 by day.
        return phases(new Keyframe(name, 0f, 1f, 0f, 1f), new Keyframe(name, 0f, 0.5f, 0f, 0.5f));
    }

    /** Advances the day cycle and every actor by delta seconds. */
    public void update(float delta) {
        dayCycle.update(delta);
        // The id changes only once DayCycle switches phase at the end of a fade; during the fade
        // the old phase stays active, and setProgress below carries the fade's progress.
        if (activePhase != dayCycle.getCurrentPhase()) {
            activePhase = dayCycle.getCurrentPhase();
            scene.setActiveId(activePhase);
        }
        // This comes after dayCycle.update so that actors see this frame's progress, and before
        // act, which uses it.
        scene.setProgress(dayCycle);
        scene.act(delta, transition);
    }

    /** Draws the scene. */
    public void draw(Batch batch) {
        // Every actor draws between one begin and one end.
        batch.begin();
        scene.draw(batch);
        batch.end();
    }

    /** A drag paints seeds at the touch point. */
    public void paintSeeds(Vector3 touch) {
        seeds.onTouch(touch);
    }

    /** While touched, the stars near the touch point flare. */
    public void setStarTarget(Vector3 touch) {
        stars.setTarget(touch);
    }
}
