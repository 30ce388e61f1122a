/*
 * Checks the wallpaper's building blocks directly: Utils range mapping, keyframe interpolation,
 * actor z-ordering, the day cycle's cross-fade, seed spawning and fading, blend layers and the
 * Animator's sprite cache. Sprite tests first create the engine and load the Animator. Tests that
 * change AppConfig's static time of day set it back to 2 at the end.
 */
package ru.dorveto.dandelionslwp.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.dorveto.dandelionslwp.free.assets.Animator;
import ru.dorveto.dandelionslwp.free.layer.blend.BlendLayer;
import ru.dorveto.dandelionslwp.free.scene.actor.Actor;
import ru.dorveto.dandelionslwp.free.scene.actor.ActorGroup;
import ru.dorveto.dandelionslwp.free.scene.actor.Keyframe;
import ru.dorveto.dandelionslwp.free.scene.actor.ZOrderComparator;
import ru.dorveto.dandelionslwp.free.seeds.DandelionSeed;

/** The rules the wallpaper's scene, layers and seeds follow. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRulesTest {

    @Test
    public void mapRangeClampsToTheOutputRange() {
        // 0.5 is 1 + ((0.85 − 0.7) / 0.3) × (0 − 1): 0.85 sits halfway between 0.7 and 1, so the
        // result is halfway from 1 to 0.
        assertEquals(0.5f, Utils.mapRange(1f, 0f, 0.85f, 0.7f, 1f), 1e-5f);
        // 0.2 lies below 0.7, which would give about 2.67, so the result is clamped to 1.
        assertEquals(1f, Utils.mapRange(1f, 0f, 0.2f, 0.7f, 1f), 0f);
        assertEquals(1f, Utils.mapRange(0f, 1f, 3f, 0f, 0.7f), 0f);
        // 45 is 30 + (50 / 100) × (60 − 30).
        assertEquals(45f, Utils.mapRange(30f, 60f, 50f, 0f, 100f), 1e-4f);
    }

    @Test
    public void keyframesInterpolateValueScaleAndColour() {
        Keyframe day = new Keyframe("grass", 10f, 1f, 0f, 0.5f);
        Keyframe night = new Keyframe("grass", 20f, 0.25f, 4f, 0.75f);
        assertEquals(12f, Keyframe.lerpValue(day, night, 0.6f), 1e-5f);
        assertEquals(0.375f, Keyframe.lerpScale(day, night, 0.5f), 1e-5f);
        assertEquals(10f, day.valueAt(0f), 0f);
        assertEquals(0.5f, day.scaleAt(1f), 0f);
        int half = NumberUtils.floatToIntColor(day.colorAt(0.5f));
        assertEquals(127, half >>> 24, 1);
        // The packed int has alpha in its top byte, and here alpha is about half (127 of 255, give
        // or take one) while the other channels stay at 255.
        assertEquals(0xffffff, half & 0xffffff);
    }

    private static Actor actor(int id, int layer) {
        // The dynamic proxy answers only getId, getLayer and toString and returns null for every
        // other call, so the comparator may call no other Actor method that returns a primitive.
        return (Actor) java.lang.reflect.Proxy.newProxyInstance(Actor.class.getClassLoader(), new Class<?>[] {Actor.class},
                (proxy, method, args) -> method.getName().equals("getId") ? id
                        : method.getName().equals("getLayer") ? layer : method.getName().equals("toString") ? id + "@" + layer : null);
    }

    @Test
    public void zOrderSortsByLayerThenIdWithTheActiveIdLast() {
        ActorGroup group = new ActorGroup();
        group.setActiveId(2);
        List<Actor> actors = new ArrayList<>(Arrays.asList(actor(5, 1), actor(2, 0), actor(1, 0), actor(3, 0)));
        actors.sort(new ZOrderComparator(group));
        // Layer 0 sorts as 1, 3, then the active 2, while 5 on layer 1 still comes last, so the
        // active id goes after the others on its own layer but before higher layers.
        assertEquals("[1@0, 3@0, 2@0, 5@1]", actors.toString());
    }

    @Test
    public void dayCycleCrossFadesToTheNewPhase() {
        AppConfig.timeOfDay = 2;
        DayCycle cycle = new DayCycle();
        cycle.update(0.1f);
        assertFalse(cycle.isPaused());
        assertEquals(2f, cycle.getScale(), 0f);
        AppConfig.timeOfDay = 5;
        // Switching to phase 5 pauses the cycle for a cross-fade, and after one second it is
        // halfway there, with next index 5.
        cycle.update(1f);
        assertTrue(cycle.isPaused());
        assertEquals(5, cycle.getNextIndex());
        assertEquals(0.5f, cycle.getPhaseProgress(), 1e-5f);
        assertEquals(3f, cycle.getScale(), 1e-5f);
        assertEquals(0.8f, cycle.getBlend(), 1e-5f);
        // The next second completes the fade: phase 5 becomes current, the cycle runs again and
        // the scale restarts at 0.
        cycle.update(1f);
        assertFalse(cycle.isPaused());
        assertEquals(5, cycle.getCurrentPhase());
        assertEquals(0f, cycle.getScale(), 0f);
        AppConfig.timeOfDay = 2;
    }

    private static float alpha(b sprite) {
        // Converts element 2 of a() to an int colour and scales its top byte to the range 0 to 1.
        return (NumberUtils.floatToIntColor(sprite.a()[2]) >>> 24) / 255f;
    }

    @Test
    public void seedsFadeInStayOpaqueWhenPaintedAndLeaveOrWrapAtTheBounds() {
        // Creating the engine runs the wallpaper's setup before Animator.load, as in the other
        // sprite tests.
        Robolectric.setupService(AndroidLauncher.class).onCreateEngine();
        Animator.load();
        DandelionSeed seed = new DandelionSeed();
        seed.spawnRandom(false);
        seed.update(0f, 0f, 0f, 1f);
        assertTrue(alpha(seed) < 0.1f);

        seed.spawnAt(false, AppConfig.viewWidth / 2f, AppConfig.referenceHeight * 0.9f);
        // A seed placed inside the view at 0.9 of the reference height is kept, since update
        // returns true, and it is opaque at once.
        assertTrue(seed.update(0f, 0f, 0f, 1f));
        assertTrue(alpha(seed) > 0.9f);
        seed.spawnAt(false, -200f, AppConfig.referenceHeight * 0.9f);
        // At x = −200 the seed is outside the left edge, so update returns false.
        assertFalse(seed.update(0f, 0f, 0f, 1f));
        // A random seed from the pool wraps at the edge, though it was painted before.
        seed.spawnRandom(false);
        float size = seed.d();
        // The time step (viewWidth + size) / (0.03 + size / 20) is built from d().
        assertTrue(seed.update((AppConfig.viewWidth + size) / (0.03f + size / 20f), 0f, 0f, 1f));
    }

    /** Shows the sprite a blend layer holds for the current phase. */
    private static final class Sky extends BlendLayer {
        Sky() {
            // Keyframes exist only at indices 2 and 5, the two phases the test moves between.
            super(new Keyframe[] {null, null, new Keyframe("sky_day"), null, null, new Keyframe("sky_night")},
                    0, 0, 1f, 0);
        }

        b from() {
            return fromSprite;
        }
    }

    @Test
    public void blendLayerKeepsTheSpriteItCarriesOverAfterACrossFade() {
        Robolectric.setupService(AndroidLauncher.class).onCreateEngine();
        Animator.load();
        AppConfig.timeOfDay = 2;
        DayCycle cycle = new DayCycle();
        Sky sky = new Sky();
        Transition transition = new Transition();
        // Phase 2 holds steady, the first 5 starts the cross-fade and the second 5 finishes it,
        // and the layer acts after each update.
        for (int phase : new int[] {2, 5, 5}) {
            AppConfig.timeOfDay = phase;
            cycle.update(1f);
            sky.setProgress(cycle);
            sky.act(1f, transition);
        }
        assertEquals(5, cycle.getCurrentPhase());
        assertFalse(cycle.isPaused());
        // After the fade, the sprite the layer carried over must still be a live Animator sprite.
        assertTrue(Animator.isValid(sky.from()));
        AppConfig.timeOfDay = 2;
    }

    @Test
    public void animatorFreesUnusedTexturesAndReloadInvalidatesSprites() {
        Robolectric.setupService(AndroidLauncher.class).onCreateEngine();
        Animator.load();
        b sky = Animator.obtain("", "sky_day");
        // One pass after obtain leaves the sprite valid, and a second pass with no new obtain
        // frees it.
        Animator.freeUnused();
        assertTrue(Animator.isValid(sky));
        Animator.freeUnused();
        assertFalse(Animator.isValid(sky));

        b cloud = Animator.obtain("", "cloud");
        AppConfig.spritesReloaded = false;
        // reload sets spritesReloaded and invalidates sprites obtained before it, while obtaining
        // again gives a valid one.
        Animator.reload();
        assertTrue(AppConfig.spritesReloaded);
        assertFalse(Animator.isValid(cloud));
        assertTrue(Animator.isValid(Animator.obtain("", "cloud")));
        AppConfig.spritesReloaded = false;
    }
}
