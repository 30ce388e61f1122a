/*
 * Starts the launcher, the settings screen and the live wallpaper engine under Robolectric and
 * prints what each one shows: the buttons and recommended rows, the preference tree, and the
 * regions drawn in the wallpaper's last frame. Methods run in name order, so the printed sections
 * always come out in the same sequence. Each test only checks that something was shown.
 */
package ru.dorveto.dandelionslwp.free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.graphics.g2d.RecordingBatch;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The README's start command: each part prints what it shows. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        WallpaperTest.resetAds();
        // AsyncTasks run inline on the calling thread, so their results are in place when setup
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void launcherShowsItsButtons() {
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Runs the work the activity posted to the main looper during setup.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== LauncherActivity");
        for (int id : new int[] {R.id.setWallpaperButton, R.id.rateButton, R.id.settingsButton}) {
            TextView button = activity.findViewById(id);
            System.out.println("button: " + button.getText());
            assertTrue(button.length() > 0);
        }
        ListView list = activity.findViewById(R.id.recommendList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each index.
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.appName);
            System.out.println("row: " + name.getText());
        }
    }

    @Test
    public void settingsShowPreferences() {
        Activity activity = Robolectric.buildActivity(LiveWallpapersSettings.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is added under android.R.id.content, and its preference screen is the root
        // of the tree.
        PreferenceGroup screen = ((PreferenceFragment) activity.getFragmentManager()
                .findFragmentById(android.R.id.content)).getPreferenceScreen();
        System.out.println("== LiveWallpapersSettings");
        print(screen, "");
        assertTrue(screen.getPreferenceCount() > 0);
    }

    private void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference pref = group.getPreference(i);
            // A missing summary prints nothing rather than ": null".
            String summary = pref.getSummary() == null ? "" : ": " + pref.getSummary();
            System.out.println(indent + pref.getTitle() + " [" + pref.getKey() + "]" + summary);
            if (pref instanceof PreferenceGroup) {
                // Nested groups print under their parent, indented by two more spaces.
                print((PreferenceGroup) pref, indent + "  ");
            }
        }
    }

    @Test
    public void wallpaperDrawsFrames() {
        Engine engine = Robolectric.setupService(AndroidLauncher.class).onCreateEngine();
        engine.onSurfaceCreated(null);
        // No real surface is passed, so the size comes only from this 1080 by 1920 change.
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        engine.onVisibilityChanged(true);
        touch(engine, MotionEvent.ACTION_DOWN);
        touch(engine, MotionEvent.ACTION_MOVE);
        // 60 steps of 16 ms run about a second of frames, and the finger lifts at step 10.
        for (int i = 0; i < 60; i++) {
            if (i == 10) {
                touch(engine, MotionEvent.ACTION_UP);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        Map<String, Integer> drawn = new LinkedHashMap<>();
        for (RecordingBatch.Draw draw : RecordingBatch.lastFrame) {
            // Counts draws per region name, and the LinkedHashMap keeps them in first-drawn order.
            drawn.merge(draw.region, 1, Integer::sum);
        }
        System.out.println("== AndroidLauncher: last of 60 frames");
        drawn.forEach((region, count) -> System.out.println(region + " x" + count));
        assertTrue(drawn.containsKey("sky_day") && drawn.containsKey("seed_flake"));
    }

    private static void touch(Engine engine, int action) {
        // A touch at 540, 960, the centre of the 1080 by 1920 surface.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, 540, 960, 0));
    }
}
