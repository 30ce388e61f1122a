/*
 * Stand-in for Google Mobile Ads' InterstitialAd: a load completes on the main looper; showing
 * tells the listener opened and closed. No network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String unitId) {
        Log.d("Ads", "interstitial unit " + unitId);
    }

    /** Sets the listener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void show() {
        // Opens and closes at once, even when nothing is loaded; the real InterstitialAd shows
        // only a loaded ad and closes when the user dismisses it.
        loaded = false;
        Log.d("Ads", "show interstitial");
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
