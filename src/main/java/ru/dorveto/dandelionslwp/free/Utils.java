/*
 * Stateless helpers, apart from a shared Random: the screen and view size written into AppConfig,
 * range mapping, interpolation, random floats, clamping, and two values kept in the default shared
 * preferences.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Random;

/**
 * Small numeric helpers, the screen size and the rate dialog's preferences.
 */
public final class Utils {
    private static final Random random = new Random();

    private Utils() {
    }

    /**
     * Stores the screen size in pixels and the view size in reference units: the view is
     * referenceHeight high, and as wide as the screen's aspect gives.
     */
    public static void setApplicationSize(int width, int height) {
        AppConfig.applicationWidth = width;
        AppConfig.applicationHeight = height;
        AppConfig.viewHeight = AppConfig.referenceHeight;
        // The float cast comes first, so the product does not truncate; for example, 720 by 1280
        // gives round(1000 * 720 / 1280) = 563.
        AppConfig.viewWidth = Math.round((float) AppConfig.referenceHeight * width / height);
    }

    /**
     * Maps value from inStart..inEnd onto outStart..outEnd, clamped to the output range.
     */
    public static float mapRange(float outStart, float outEnd, float value, float inStart, float inEnd) {
        float result = outStart + (value - inStart) / (inEnd - inStart) * (outEnd - outStart);
        // Example: mapping 5 from 0..10 onto 100..200 gives 150, and 20 would give 300, clamped to
        // 200. Taking the min and max of the output ends lets a reversed range such as 200..100
        // clamp the same way.
        return Math.max(Math.min(outStart, outEnd), Math.min(Math.max(outStart, outEnd), result));
    }

    public static float lerp(float a, float b, float t) {
        // t is not clamped, so values outside 0..1 extrapolate.
        return a + (b - a) * t;
    }

    public static float randomBetween(float min, float max) {
        // nextFloat is in [0, 1), so the result lies in [min, max).
        return min + random.nextFloat() * (max - min);
    }

    /** Clamps v to 0..1. */
    public static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    /** The install date, stored the first time it is asked for. */
    public static long getInstallDate(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String key = context.getString(R.string.install_date_key);
        // Only the first call writes the current time; later calls return that stored value, and
        // commit writes it before the read below.
        if (!preferences.contains(key)) {
            preferences.edit().putLong(key, System.currentTimeMillis()).commit();
        }
        return preferences.getLong(key, 0);
    }

    /** Stores the "don't show the rate dialog" flag. */
    public static void setDontShowRateMessage(Context context, boolean dontShow) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.dont_show_rate_message_key), dontShow).commit();
    }
}
