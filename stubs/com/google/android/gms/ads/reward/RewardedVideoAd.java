/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd: a load completes on the main looper and tells
 * the listener; showing tells it opened, started, rewarded and closed. No network.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** Set by a test to make loads fail. */
    public static boolean failLoads;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    /** Sets the listener. */
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the unit id. */
    public void loadAd(String unitId, AdRequest request) {
        Log.d("Ads", "load rewarded " + unitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onRewardedVideoAdFailedToLoad(3);
                } else {
                    loaded = true;
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.d("Ads", "show rewarded");
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        // Every show rewards here; the real ad rewards only when the video has been watched, and
        // it calls back as playback goes.
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }
}
