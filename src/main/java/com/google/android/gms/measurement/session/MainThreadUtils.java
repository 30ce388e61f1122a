/*
 * Reports whether the caller runs on the main thread by comparing its Looper with the main Looper;
 * a thread without a Looper gets false.
 */
package com.google.android.gms.measurement.session;

import android.os.Looper;

public final class MainThreadUtils {
    MainThreadUtils(){
    }

    public static boolean isMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
