/* Stand-in for Google Mobile Ads' MobileAds (its start and its rewarded video ad); no network. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.b;

public final class aqq {
    private static final aqq instance = new aqq();

    /** The single instance. */
    public static aqq a() {
        return instance;
    }

    /** Starts the ads with the app id. */
    public final void a(Context context, String appId) {
        Log.d("Ads", "initialize " + appId);
    }

    /** The rewarded video ad. */
    public final b a(Context context) {
        return new b();
    }
}
