/*
 * Stand-in for Google Mobile Ads' InterstitialAd: a load completes on the main looper; showing
 * tells the listener opened and closed. No network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class j {
    private AdListener listener;
    private boolean loaded;

    public j(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        Log.d("Ads", "interstitial unit " + unitId);
    }

    /** Sets the listener. */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        loaded = false;
        Log.d("Ads", "show interstitial");
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
