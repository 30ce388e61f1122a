/*
 * Stand-in for libGDX's statics (the engine's graphics, input and GL) and for the small static
 * helpers that the code calls under the same name: packed colours, the rate dialog's preferences,
 * argument checks and the safe-parcel reads and writes, which hand on to play-services-basement.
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

    // --- argument checks and safe-parcel reads and writes (play-services-basement) ---
    /** Throws NullPointerException when reference is null. */
    public static void a(Object reference) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(reference);
    }

    /** Throws IllegalArgumentException when expression is false. */
    public static void b(boolean expression) {
        com.google.android.gms.common.internal.Preconditions.checkArgument(expression);
    }

    /** Reads an object's header and returns the position where its fields end. */
    public static int a(android.os.Parcel parcel) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
    }

    /** Skips the field whose header was just read. */
    public static void b(android.os.Parcel parcel, int header) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
    }

    /** Reads a String field. */
    public static String k(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
    }

    /** Reads a long field. */
    public static long f(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
    }

    /** Reads a boolean field. */
    public static boolean c(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, header);
    }

    /** Reads an int field. */
    public static int d(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
    }

    /** Reads a nested Parcelable field through its creator. */
    public static <T extends android.os.Parcelable> T a(android.os.Parcel parcel, int header,
                                                       android.os.Parcelable.Creator<T> creator) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, creator);
    }

    /** Throws when the reading did not stop exactly at end. */
    public static void q(android.os.Parcel parcel, int end) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
    }

    /** Starts an object's header; returns what r(Parcel, int) takes to finish it. */
    public static int b(android.os.Parcel parcel) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
    }

    /** Writes the size of the object begun at header. */
    public static void r(android.os.Parcel parcel, int header) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /** Writes a String field; a null is skipped unless writeNull. */
    public static void a(android.os.Parcel parcel, int id, String value, boolean writeNull) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }

    /** Writes a nested Parcelable field; a null is skipped unless writeNull. */
    public static void a(android.os.Parcel parcel, int id, android.os.Parcelable value, int flags, boolean writeNull) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
    }

    /** Writes a long field. */
    public static void a(android.os.Parcel parcel, int id, long value) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeLong(parcel, id, value);
    }

    /** Writes a boolean field. */
    public static void a(android.os.Parcel parcel, int id, boolean value) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeBoolean(parcel, id, value);
    }

    /** Writes an int field. */
    public static void a(android.os.Parcel parcel, int id, int value) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, id, value);
    }
}
