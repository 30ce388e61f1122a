/*
 * Stand-in for libGDX's statics (the engine's graphics, input and GL) and for the small static
 * helpers that the code calls under the same name: packed colours and the rate dialog's preferences.
 */
package com.badlogic.gdx.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.badlogic.gdx.backends.android.AndroidGL;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.utils.NumberUtils;

import ru.dorveto.dandelionslwp.free.R;

public final class d {
    /** The wallpaper engine's graphics, set when the service sets up. */
    public static AndroidGraphics N;
    /** The wallpaper engine's input. */
    public static AndroidInput O;
    /** GL; the stand-in draws nothing. */
    public static AndroidGL Q;

    private d() {
    }

    /** An ABGR int colour as the packed float the batch takes. */
    public static float a(int abgr) {
        return NumberUtils.intToFloatColor(abgr);
    }

    /** The install date, stored the first time it is asked for. */
    public static long g(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String key = context.getString(R.string.install_date_key);
        if (!preferences.contains(key)) {
            preferences.edit().putLong(key, System.currentTimeMillis()).commit();
        }
        return preferences.getLong(key, 0);
    }

    /** Stores the "don't show the rate dialog" flag. */
    public static void a(Context context, boolean dontShow) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.dont_show_rate_message_key), dontShow).commit();
    }
}
