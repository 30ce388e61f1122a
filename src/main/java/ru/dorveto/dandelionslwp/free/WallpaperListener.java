/*
 * Renderer for the wallpaper that turns stored settings and per-frame values into scene
 * parameters. In create() it registers for shared preference changes and applies every setting
 * once by passing an empty key. Later changes apply only the changed key and may offer an
 * interstitial ad. Each onUpdate() gathers values from com.badlogic.gdx.a.a.d.O and AppConfig,
 * passes them to the native method b, and feeds the returned array into the transition. Double
 * taps become messages to a handler on the main looper, and onResume() calls the native method c.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

public class WallpaperListener extends DandelionRenderer
        implements SharedPreferences.OnSharedPreferenceChangeListener
        , com.badlogic.gdx.backends.android.ae, RendererListener {
    Context context;
    /**
     * Bound to the main looper, so double-tap messages are handled on the main thread whichever
     * thread calls onDoubleTap().
     */
    private Handler handler = new SettingsHandler(this, Looper.getMainLooper());

    FirebaseAnalytics analytics;

    static {
        // Loads the native library that holds b and c when the class is first initialized, before
        // any native call can happen.
        System.loadLibrary("native-lib");
    }

    public WallpaperListener(Context context) {
        this.context = context;

    }

    /**
     * Returns 1 for any string that does not parse, including the empty default used for fluff
     * type. For example, "2" gives 2.0 and "x" gives 1.0.
     */
    private static float parseFloatOrDefault(String number) {
        try {
            return Float.parseFloat(number);
        } catch (Exception e) {
            return 1f;
        }
    }

    /**
     * An empty key applies every setting; any other key runs only the matching branch. The changed
     * flag is set by every branch except the license flag. If any read throws, for example because
     * a stored value has a different type, all preferences are cleared.
     */
    private void applyPreferences(SharedPreferences sharedPreferences, String key) {
        try {
            boolean changed = false;
            if (key.isEmpty() || key.equals(context.getString(R.string.licensed_key))) {
                // This branch does not set changed, so a change to this key alone never requests
                // an interstitial.
                AppConfig.animated = sharedPreferences.getBoolean(context.getString(R.string.licensed_key), true);
            }
            if (key.isEmpty() || key.equals(context.getString(R.string.double_tap_key))) {
                AppConfig.doubleTapEnabled = sharedPreferences.getBoolean(context.getString(R.string.double_tap_key), true);
                changed = true;
            }
            if (key.equals("") || key.equals(context.getString(R.string.fps_key))) {
                AppConfig.frameRate = (int) Utils.mapRange(30f, 60f,
                        sharedPreferences.getInt(context.getString(R.string.fps_key), 50), 0f, 100f);
                changed = true;

            }
            if (key.isEmpty() || key.equals(context.getString(R.string.time_of_day_key))) {
                AppConfig.timeOfDay = (int) parseFloatOrDefault(
                        sharedPreferences.getString(context.getString(R.string.time_of_day_key), "2"));
                SettingsFragment.refreshSummaries();
                changed = true;

            }
            if (key.isEmpty() || key.equals(context.getString(R.string.fluff_enabled_key))) {
                AppConfig.fluffEnabled = sharedPreferences.getBoolean(context.getString(R.string.fluff_enabled_key), true);
                changed = true;

            }
            if (key.isEmpty() || key.equals(context.getString(R.string.fluff_touch_paint_enabled_key))) {
                AppConfig.touchPaintEnabled = sharedPreferences.getBoolean(context.getString(R.string.fluff_touch_paint_enabled_key), true);
                changed = true;

            }

            if (key.isEmpty() || key.equals(context.getString(R.string.fluff_type_key))) {
                AppConfig.fluffType = (int) parseFloatOrDefault(
                        sharedPreferences.getString(context.getString(R.string.fluff_type_key), ""));
                SettingsFragment.refreshSummaries();
                changed = true;

            }

            if (key.isEmpty() || key.equals(context.getString(R.string.fireflies_key))) {
                AppConfig.firefliesEnabled = sharedPreferences.getBoolean(context.getString(R.string.fireflies_key), true);
                changed = true;

            }
            if (key.isEmpty() || key.equals(context.getString(R.string.fluff_density_key))) {
                // The 0 to 100 slider value is turned into a fraction before Utils.lerp, so the
                // default 50 is passed as 0.5.
                AppConfig.fluffDensity = (int) Utils.lerp(0, 200,
                        sharedPreferences.getInt(context.getString(R.string.fluff_density_key), 50) / 100f);
                changed = true;

            }

            if (key.isEmpty() || key.equals(context.getString(R.string.fluff_speed_key))) {
                AppConfig.fluffSpeed = Utils.lerp(0.4f, 1.6f,
                        sharedPreferences.getInt(context.getString(R.string.fluff_speed_key), 50) / 100f);
                changed = true;

            }
            if (key.isEmpty() || key.equals(context.getString(R.string.accelerometr_parallax_enabled_key))) {
                AppConfig.autoRotate = sharedPreferences.getBoolean(context.getString(R.string.accelerometr_parallax_enabled_key), true);
                changed = true;

            }
            if (key.isEmpty() || key.equals(context.getString(R.string.screen_move_speed_key))) {
                // The fraction is raised to the power 1.889 first. For example, the default 50
                // gives 0.5^1.889, which is about 0.27 rather than 0.5.
                AppConfig.speed = Utils.lerp(15f, 80f,
                        (float) Math.pow(
                                sharedPreferences.getInt(context.getString(R.string.screen_move_speed_key), 50) / 100f, 1.889));
                changed = true;

            }
            try {
                // Skipped for the empty-key pass from create() and for null keys, so applying all
                // settings never shows an ad; only a real change to a non-license setting does.
                if (!key.isEmpty() && changed) {
                    AdManager.getInstance(context).showInterstitial();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // After clearing, later reads in this method fall back to their default values.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();
        }
    }

    @Override
    public final void create() {

        // analytics is set here, and onUpdate() uses it, so create() has to run before frames are
        // updated.
        analytics = FirebaseAnalytics.getInstance(context);
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // AppConfig is filled from the stored settings before super.create() runs.
        applyPreferences(sharedPreferences, "");
        super.create();
        super.setListener(this);
    }

    @Override
    public final void setFrameSkip(int frameSkip) {
        this.frameSkip = frameSkip;
    }

    @Override
    public final void onUpdate(Transition transition, com.badlogic.gdx.math.Vector3 previousDelta) {


        int frameSkip = this.frameSkip;
        boolean isDown = com.badlogic.gdx.a.a.d.O.e();


        boolean isDragged = com.badlogic.gdx.a.a.d.O.f();
        int standartsDeviationChanges = 0;
        // Counts how many of the indices 0 to 19 make O.a(k) return true, and that count goes to
        // b.
        for (int k = 0; k < 20; k++) {
            if (com.badlogic.gdx.a.a.d.O.a(k)) {
                standartsDeviationChanges++;
            }
        }
        float touchX = com.badlogic.gdx.a.a.d.O.c();
        int touchY = com.badlogic.gdx.a.a.d.O.g();
        float pitch = com.badlogic.gdx.a.a.d.O.a();
        float roll = com.badlogic.gdx.a.a.d.O.b();
        boolean autoRotate = AppConfig.autoRotate;

        // build frame
        int referenceWidth = AppConfig.referenceWidth;
        int viewWidth = AppConfig.viewWidth;
        int applicationWidth = AppConfig.applicationWidth;
        float speed = AppConfig.speed;


        // Along with the gathered values, b also gets the current wall-clock time and the context.
        float[] frame = b(frameSkip, isDown, isDragged, standartsDeviationChanges, touchX, touchY, pitch, roll, autoRotate, referenceWidth, viewWidth, applicationWidth, speed, System.currentTimeMillis(), context);
        if (frame != null) {
            // The array is read at indices 0 to 7. Indices 0, 1, 2 and 6 pass through as floats,
            // 3, 4 and 5 become booleans by comparing with 1, and 7 is checked for -1 below. A
            // null result leaves the transition unchanged for this frame.
            transition.configure(frame[0], frame[1], frame[2], frame[3] == 1, frame[4] == 1.0f, previousDelta, frame[5] == 1.0f, frame[6]);
            // When index 7 is -1 while animated is on, animated is switched off, stored as false
            // under licensed_key so the next create() reads it back, and a select_content event is
            // logged. Later frames skip this while animated stays false.
            if (AppConfig.animated && frame[7] == -1.0f) {
                AppConfig.animated = false;
                Context key = context;
                SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(key).edit();
                // The listener registered in create() also receives this write and sets
                // AppConfig.animated from it again, without offering an ad.
                sharedPreferences.putBoolean(key.getString(R.string.licensed_key), false);
                sharedPreferences.commit();
                Bundle selectContentBundle = new Bundle();
                selectContentBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "01");
                selectContentBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "native_license");
                selectContentBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "wrong_rsa");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, selectContentBundle);
            }
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        super.setVisible(visible);
    }

    @Override
    public final void onDoubleTap() {
        // передаємо повідомлення обробнику в головному потоці
        handler.obtainMessage().sendToTarget();
    }

    public native float[] b(int frameSkip, boolean isDown, boolean isDragged, int standartsDeviationChanges, float touchX, int touchY, float pitch, float roll, boolean autoRotate, int referenceWidth, int viewWidth, int applicationWidth, float speed, long currentTimeMillis, Context context);

    public native void c();

    @Override
    public final void onResume() {
        c();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is turned into an empty string, which makes applyPreferences reapply every
        // setting.
        applyPreferences(sharedPreferences, key == null ? "" : key);
    }


}
