/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd: a load completes on the main looper and tells
 * the listener; showing tells it opened, started, rewarded and closed. No network.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.d_2;

public class b {
    /** Set by a test to make loads fail. */
    public static boolean failLoads;
    private c listener;
    private boolean loaded;

    /** Sets the listener. */
    public void a(c listener) {
        this.listener = listener;
    }

    /** Loads an ad for the unit id. */
    public void a(String unitId, d_2 request) {
        Log.d("Ads", "load rewarded " + unitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.a(3);
                } else {
                    loaded = true;
                    listener.a();
                }
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.d("Ads", "show rewarded");
        listener.b();
        listener.c();
        listener.a(new a());
        listener.d();
    }
}
