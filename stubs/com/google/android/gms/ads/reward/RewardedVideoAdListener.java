/* Stand-in for Google Mobile Ads' RewardedVideoAdListener. */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    /** Loaded. */
    void onRewardedVideoAdLoaded();

    /** Failed to load, with the error code. */
    void onRewardedVideoAdFailedToLoad(int errorCode);

    /** The user earned the reward. */
    void onRewarded(RewardItem reward);

    /** Opened. */
    void onRewardedVideoAdOpened();

    /** Started playing. */
    void onRewardedVideoStarted();

    /** Closed. */
    void onRewardedVideoAdClosed();

    /** Left the application. */
    void onRewardedVideoAdLeftApplication();

    /** Finished playing. */
    void onRewardedVideoCompleted();
}
