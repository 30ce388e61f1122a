/*
 * Drives LauncherActivity's buttons and recommended-apps list under Robolectric and checks each
 * intent it starts and each analytics event it logs. Each click is read back from the shadow's
 * queue of started activities. The fallback test registers a chooser with the package manager so
 * that the launcher's first choice fails to resolve.
 */
package ru.dorveto.dandelionslwp.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private LauncherActivity activity;

    @Before
    public void setUp() throws Exception {
        WallpaperTest.resetAds();
        // AsyncTasks run inline, so anything they load is ready before the activity is inspected.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Runs main-looper work posted during setup, so the list and buttons are filled in.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent click(int button) {
        activity.findViewById(button).performClick();
        // Returns the oldest started intent not yet read, or null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void setWallpaperOpensThePreviewLogsAndFinishes() {
        Intent preview = click(R.id.setWallpaperButton);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(activity, AndroidLauncher.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(FirebaseAnalytics.events.contains("launch_on_launcher"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setWallpaperFallsBackToTheChooser() {
        // With activity checking on, starting an intent that nothing resolves throws, so the
        // preview intent fails and only the chooser registered below can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "LiveWallpaperChooser";
        // The chooser is registered only for the ACTION_LIVE_WALLPAPER_CHOOSER intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);

        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
                click(R.id.setWallpaperButton).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheFreeStorePageAndLogs() {
        Intent rate = click(R.id.rateButton);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link is the free version's store page, read from resources.
        assertEquals(activity.getString(R.string.free_version_market), rate.getDataString());
        assertTrue(FirebaseAnalytics.events.contains("rate_from_launcher"));
    }

    @Test
    public void settingsOpensTheSettingsAndLogs() {
        assertEquals(LiveWallpapersSettings.class.getName(),
                click(R.id.settingsButton).getComponent().getClassName());
        assertTrue(FirebaseAnalytics.events.contains("settings_from_launcher"));
    }

    @Test
    public void recommendedAppsShowHigherKeyFirstAndOpenTheirStorePage() {
        ListView list = activity.findViewById(R.id.recommendList);
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            // A null convertView builds each row fresh, and every row must also have an icon.
            View row = list.getAdapter().getView(i, null, list);
            names[i] = ((TextView) row.findViewById(R.id.appName)).getText().toString();
            assertNotNull(((ImageView) row.findViewById(R.id.appIcon)).getDrawable());
        }
        // The expected order is pro first, then app two, then app one.
        assertArrayEquals(new String[] {activity.getString(R.string.recommend_pro_title),
                activity.getString(R.string.recommend_app_two_title),
                activity.getString(R.string.recommend_app_one_title)}, names);

        // Position 1 is the second row, which is app two in the order above.
        list.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.recommended.two",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
