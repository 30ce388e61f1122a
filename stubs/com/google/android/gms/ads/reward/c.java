/* Stand-in for Google Mobile Ads' RewardedVideoAdListener. */
package com.google.android.gms.ads.reward;

public interface c {
    /** Loaded. */
    void a();

    /** Failed to load, with the error code. */
    void a(int errorCode);

    /** The user earned the reward. */
    void a(a reward);

    /** Opened. */
    void b();

    /** Started playing. */
    void c();

    /** Closed. */
    void d();

    /** Left the application. */
    void e();

    /** Finished playing. */
    void f();
}
