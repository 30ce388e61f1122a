/* Stand-in for Google Mobile Ads' MobileAds (its start and its rewarded video ad); no network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private MobileAds() {
    }

    /** Starts the ads with the app id. */
    public static void initialize(Context context, String appId) {
        Log.d("Ads", "initialize " + appId);
    }

    /** The rewarded video ad. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
