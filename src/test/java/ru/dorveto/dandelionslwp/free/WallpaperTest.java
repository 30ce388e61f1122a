/*
 * Runs the wallpaper under Robolectric the way Android would. start() builds AndroidLauncher's
 * engine and drives its surface and visibility callbacks. Each frames call then advances the main
 * looper by 16 ms so the engine renders about one frame, and the test reads that frame's draws
 * back from RecordingBatch.lastFrame by region name. Settings go through the default
 * SharedPreferences, some before start and some while running to test live changes. Effects are
 * also checked on AppConfig's statics, the stored preferences and FirebaseAnalytics.events. setUp
 * clears the ad singleton and the events first, so no test sees another's state.
 */
package ru.dorveto.dandelionslwp.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.RecordingBatch;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The wallpaper as Android drives it: AndroidLauncher's engine, its callbacks and frames. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private Context context;
    private SharedPreferences prefs;
    private WallpaperService.Engine engine;

    /** A new AdManager for the next start, and no logged events. */
    static void resetAds() throws Exception {
        // Reflection reaches the private static field; nulling it makes the next start build its
        // AdManager anew rather than reuse one left by an earlier test.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // FirebaseAnalytics.events is a static list too, so counts such as the single
        // SELECT_CONTENT in aWrongSignatureStoresUnlicensedAndLogsOnce hold for one test only once
        // it is cleared.
        FirebaseAnalytics.events.clear();
    }

    @Before
    public void setUp() throws Exception {
        resetAds();
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void start() {
        // setupService runs the service's onCreate, and onCreateEngine then calls
        // onCreateApplication because no listener is set yet. The three calls that follow must
        // come in this order: surface creation runs listener.create once, the size change gives
        // the 1080 by 1920 surface, and visibility posts the first render.
        engine = Robolectric.setupService(AndroidLauncher.class).onCreateEngine();
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        engine.onVisibilityChanged(true);
    }

    private void set(int key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // The editor method is chosen by the value's runtime type; anything that is not a Boolean
        // or Integer is cast to String, so a Long here would throw ClassCastException.
        if (value instanceof Boolean) {
            editor.putBoolean(context.getString(key), (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(context.getString(key), (Integer) value);
        } else {
            editor.putString(context.getString(key), (String) value);
        }
        // commit, not apply, so the value is stored before the next line; tests that read
        // AppConfig straight after set rely on the change having been handled by then.
        editor.commit();
    }

    private List<RecordingBatch.Draw> frames(int count) {
        for (int i = 0; i < count; i++) {
            // idleFor moves the paused main looper's clock 16 ms, the engine's frame delay, and
            // runs what is due, so each pass renders about one frame while no real time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // This is the last frame any batch ended, so if no frame was rendered it still holds an
        // older one.
        return RecordingBatch.lastFrame;
    }

    /** Frames for at least the given real time, which the scene's motion follows. */
    private List<RecordingBatch.Draw> framesFor(long millis) {
        // The engine's frame delta comes from System.nanoTime, not the looper's clock, so motion
        // only advances with real time; this loops until that time has passed, rendering as many
        // frames as fit.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            frames(1);
        }
        return RecordingBatch.lastFrame;
    }

    private List<String> regions(List<RecordingBatch.Draw> frame) {
        List<String> names = new ArrayList<>();
        for (RecordingBatch.Draw draw : frame) {
            names.add(draw.region);
        }
        return names;
    }

    /**
     * Only the first draw of that region counts, and null comes back when the last frame lacks it,
     * which callers that read .x turn into a NullPointerException.
     */
    private RecordingBatch.Draw find(String region) {
        for (RecordingBatch.Draw draw : RecordingBatch.lastFrame) {
            if (draw.region.equals(region)) {
                return draw;
            }
        }
        return null;
    }

    private void touch(int action, float x, float y) {
        // A single-pointer event at (x, y) with down and event times 0; its pointer id 0 is the
        // one the input marks.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void framesDrawTheLayersInZOrderAndCloudsDrift() {
        start();
        // Draw order is back to front, so index 0 is the first layer drawn, and indexOf gives each
        // region's first draw.
        List<String> names = regions(frames(5));
        assertEquals("sky_day", names.get(0));
        assertTrue(names.indexOf("sun") < names.indexOf("cloud"));
        assertTrue(names.indexOf("cloud") < names.indexOf("grass"));
        assertTrue(names.indexOf("grass") < names.indexOf("dandelion"));
        assertFalse(names.contains("sky_night") || names.contains("moon") || names.contains("star"));
        // Draw.scale is the batch's colour scale at draw time, not a size, so this checks that the
        // grass is drawn at full colour scale.
        assertEquals(1f, find("grass").scale, 0f);
        float cloudX = find("cloud").x;
        // Half a real second must shift the cloud's x by more than 0.01.
        framesFor(500);
        assertNotEquals(cloudX, find("cloud").x, 0.01f);
    }

    @Test
    public void seedsSpawnUpToTheDensityWithTheFluffType() {
        set(R.string.fluff_density_key, 2);
        set(R.string.fluff_type_key, "0");
        // Both settings are written before start, so the first frames already use density 2 and
        // type "0", whose seeds are drawn as seed_crystal; after a real second the test accepts 1
        // to 4 of them.
        start();
        List<String> names = regions(framesFor(1000));
        int seeds = Collections.frequency(names, "seed_crystal");
        assertTrue(seeds > 0 && seeds <= 4);
        assertFalse(names.contains("seed_flake"));
    }

    @Test
    public void fluffOffSpawnsNone() {
        set(R.string.fluff_enabled_key, false);
        start();
        // seed_flake is the region the default type draws, as the drag test shows, so thirty
        // frames without it mean nothing spawned.
        assertFalse(regions(frames(30)).contains("seed_flake"));
    }

    @Test
    public void aDragPaintsSeedsOnlyWithTouchPainting() {
        set(R.string.fluff_density_key, 0);
        // Density 0 is set first so that no seeds spawn on their own, and every seed_flake counted
        // comes from the drag.
        start();
        touch(MotionEvent.ACTION_DOWN, 540, 960);
        // A move after a down sets the input's dragged state, which the next frame reads.
        touch(MotionEvent.ACTION_MOVE, 540, 960);
        List<String> names = regions(frames(1));
        assertEquals(7, Collections.frequency(names, "seed_flake"));
        RecordingBatch.Draw seed = find("seed_flake");
        // The first seed sits within 60 of (282, 500), not at the touch point (540, 960).
        assertEquals(282, seed.x, 60);
        assertEquals(500, seed.y, 60);

        // The up clears touched and dragged. A frame after the setting change lets it apply before
        // the second drag, which must add no seed, so the count stays at the first drag's 7.
        touch(MotionEvent.ACTION_UP, 540, 960);
        set(R.string.fluff_touch_paint_enabled_key, false);
        frames(1);
        touch(MotionEvent.ACTION_DOWN, 540, 960);
        touch(MotionEvent.ACTION_MOVE, 540, 960);
        assertEquals(7, Collections.frequency(regions(frames(1)), "seed_flake"));
    }

    @Test
    public void nightCrossFadesThenShowsStarsFallingStarAndFireflies() {
        start();
        // Two day frames come first, so the change below is a switch while running rather than the
        // starting state.
        frames(2);
        set(R.string.time_of_day_key, "5");
        // Ten looper frames take little real time, so the cross-fade is still under way and both
        // skies and the sun are drawn.
        List<String> fading = regions(frames(10));
        assertTrue(fading.contains("sky_day") && fading.contains("sky_night") && fading.contains("sun"));
        // After 2.5 real seconds the fade has ended.
        List<String> night = regions(framesFor(2500));
        assertFalse(night.contains("sky_day") || night.contains("sun"));
        assertTrue(night.contains("moon") && night.contains("star") && night.contains("falling_star"));
        assertTrue(night.contains("firefly"));
    }

    @Test
    public void scrollMovesTheSceneAndTiltOnlyWithTiltParallax() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor manager has no accelerometer unless one is added, and it must be
        // added before start because visibility is when the engine looks it up and registers.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        start();
        float x = find(frames(2), "dandelion");
        // The engine passes xPixelOffset, -1080, on to the wallpaper; over 1.5 real seconds the
        // dandelion must move left by more than 900.
        engine.onOffsetsChanged(1f, 0f, 0.5f, 0f, -1080, 0);
        assertTrue(x - find(framesFor(1500), "dandelion") > 900);

        float sky = find(frames(1), "sky_day");
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // An x reading of 4.9 must shift the sky right by more than 20 within a real second.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {4.9f, 0f, 0f}).build());
        assertTrue(find(framesFor(1000), "sky_day") - sky > 20);

        set(R.string.accelerometr_parallax_enabled_key, false);
        // With parallax off, the sky ends within 5 of its x from before the tilt, though the
        // reading has not changed.
        assertEquals(sky, find(framesFor(1500), "sky_day"), 5f);
    }

    /**
     * Looks up in RecordingBatch.lastFrame, the list that the frames call in the argument has just
     * returned, so find(frames(n), name) renders first and then reads the region's x.
     */
    private float find(List<RecordingBatch.Draw> frame, String region) {
        return find(region).x;
    }

    private boolean doubleTap() {
        // The input keeps only the current touch state, which the wallpaper reads once per frame,
        // so a frame runs after each down and each up; a down and an up between two frames would
        // never be seen.
        frames(1);
        for (int i = 0; i < 2; i++) {
            touch(MotionEvent.ACTION_DOWN, 300, 300);
            frames(1);
            touch(MotionEvent.ACTION_UP, 300, 300);
            frames(1);
        }
        frames(1);
        // getNextStartedActivity takes the next started Intent off Robolectric's queue, or null if
        // there is none, so each call sees only activities started since the last one.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only a start of LiveWallpapersSettings counts.
        return started != null && started.getComponent().getClassName().equals(LiveWallpapersSettings.class.getName());
    }

    @Test
    public void doubleTapOpensTheSettingsOnlyWhenOn() {
        start();
        assertTrue(doubleTap());
        set(R.string.double_tap_key, false);
        assertFalse(doubleTap());
    }

    /** Frames that each take 2 ms, as a device's would, so that the limiter sees a positive delta. */
    private long millisFor10Frames() throws InterruptedException {
        // One frame first, so that every timed frame has a previous one and a positive delta.
        frames(1);
        long start = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            // Sleeping 2 ms makes real time pass between frames, which the looper's idleFor alone
            // does not.
            Thread.sleep(2);
            frames(1);
        }
        return System.currentTimeMillis() - start;
    }

    @Test
    public void theFpsSettingCapsTheFrameRate() throws InterruptedException {
        set(R.string.fps_key, 0);
        start();
        long at30 = millisFor10Frames();
        set(R.string.fps_key, 100);
        // Fps setting 0 is the slow run named at30; it must take more than 1.4 times as long as
        // ten frames with setting 100.
        assertTrue(at30 > 1.4 * millisFor10Frames());
    }

    @Test
    public void aWrongTypePreferenceIsClearedOnceAndTheDefaultsApply() {
        set(R.string.fps_key, 100);
        set(R.string.fluff_density_key, 0);
        start();
        frames(2);
        set(R.string.fps_key, "45");
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(45, AppConfig.frameRate);
        assertEquals(100, AppConfig.fluffDensity);
        assertTrue(regions(frames(2)).contains("sky_day"));
    }

    @Test
    public void aWrongSignatureStoresUnlicensedAndLogsOnce() {
        start();
        frames(5);
        // The default true means false can only come from a stored value.
        assertFalse(prefs.getBoolean(context.getString(R.string.licensed_key), true));
        assertFalse(AppConfig.animated);
        // Five frames yet one SELECT_CONTENT event, so the check is logged once.
        assertEquals(1, Collections.frequency(FirebaseAnalytics.events, FirebaseAnalytics.Event.SELECT_CONTENT));
    }

    @Test
    public void becomingVisibleReloadsTheSpritesForOneUpdate() {
        start();
        frames(3);
        // Hiding then showing cancels the pending frame and posts a new one; the flag is already
        // set before any frame runs.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertTrue(AppConfig.spritesReloaded);
        assertTrue(regions(frames(1)).contains("sky_day"));
        // One rendered frame clears it again.
        assertFalse(AppConfig.spritesReloaded);
    }

    @Test
    public void aSettingChangeAppliesAtOnceAndShowsOneInterstitialAnInterval() {
        start();
        frames(2);
        String lastShow = context.getString(R.string.ad_last_show_time_key);
        // No interstitial has been shown before the first setting change.
        assertFalse(prefs.contains(lastShow));
        set(R.string.fireflies_key, false);
        assertFalse(AppConfig.firefliesEnabled);
        // A stored time greater than 0 means that this change showed an interstitial.
        long shown = prefs.getLong(lastShow, 0);
        assertTrue(shown > 0);
        frames(2);
        set(R.string.fireflies_key, true);
        assertTrue(AppConfig.firefliesEnabled);
        // A second change within the interval applies but leaves the stored time as it was, so no
        // second interstitial was shown.
        assertEquals(shown, prefs.getLong(lastShow, 0));
    }
}
