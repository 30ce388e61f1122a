/* Stand-in for Google Mobile Ads' AdListener, the interstitial's listener. */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Loaded. */
    public void onAdLoaded() {
    }

    /** Opened. */
    public void onAdOpened() {
    }

    /** Closed. */
    public void onAdClosed() {
    }
}
