/*
 * Keeps one shared instance that initializes the Mobile Ads SDK and keeps one interstitial ad and
 * one rewarded video ad loading. The rewarded ad is reloaded after each show and close.
 * showRewarded() shows at once when an ad is ready; otherwise it sets showPending so the loaded
 * callback shows it. Interstitials are throttled by AppConfig.lastInterstitialTime, which is read
 * from default shared preferences at construction and written back after each show. Ad button
 * presses and rewards are logged to Firebase Analytics.
 */
package ru.dorveto.dandelionslwp.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AdManager implements RewardedVideoAdListener {
  private FirebaseAnalytics analytics;
  /**
   * Created on the first getInstance() call; the Context passed then is kept for the object's
   * lifetime, and contexts passed later are ignored.
   */
  private static AdManager instance;
  private RewardedVideoAd rewardedVideoAd;
  /**
   * Set when a show was requested before a rewarded ad was ready; every loadRewardedAd() call
   * clears it.
   */
  private boolean showPending = false;
  /**
   * Set by a failed rewarded load so that the next showRewarded() retries the load;
   * loadRewardedAd() clears it.
   */
  private boolean loadFailed = false;
  private Context context;

  private com.google.android.gms.ads.InterstitialAd interstitialAd;

  /**
   * Only forces construction, which also starts loading both ads.
   */
  public static void init(Context context) {
    AdManager.getInstance(context);
  }

  public static AdManager getInstance(Context context) {

    if (instance == null) {
      instance = new AdManager(context);
    }
    return instance;
  }


  private AdManager(Context context) {
    this.context = context;


    String NATIVE_APP_ID = this.context.getString(R.string.pub_ad_id);
    MobileAds.initialize(this.context, NATIVE_APP_ID);

    this.analytics = FirebaseAnalytics.getInstance(this.context);
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    // Restores the time of the last interstitial show. The default of 0 means a first run is not
    // held back by a stored time.
    AppConfig.lastInterstitialTime =   sharedPreferences.getLong(context.getString(R.string.ad_last_show_time_key), 0);

    this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this.context);
    this.interstitialAd.setAdUnitId(this.context.getString(R.string.interstitial_ad_id));
    this.interstitialAd.setAdListener(new AdClosedListener(this));
    // Load ads into Interstitial Ads
    this.loadInterstitialAd();


    this.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.context);
    this.rewardedVideoAd.setRewardedVideoAdListener(this);
    this.loadRewardedAd();

  }

  final void loadInterstitialAd() {
    com.google.android.gms.ads.AdRequest interstitialAdRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
    this.interstitialAd.loadAd(interstitialAdRequest);
  }

  /**
   * Both flags are reset here, so starting a new load drops any pending show request and any
   * earlier failure.
   */
  private void loadRewardedAd() {
    Log.d("Reward", "loadRewardAd");
    this.showPending = false;
    this.loadFailed = false;
    this.rewardedVideoAd.loadAd(context.getString(R.string.reward_ad_id),
            new com.google.android.gms.ads.AdRequest.Builder().build());

  }


  @Override
  public final void onRewardedVideoAdLoaded() {
    // Shows only if showRewarded() asked earlier. The reload right after clears showPending, so
    // the next loaded ad is not shown automatically.
    if (this.showPending) {
      Log.d("Reward", "show on loaded");
      this.rewardedVideoAd.show();
      this.loadRewardedAd();
    }
    Log.d("Reward", "onRewardedVideoAdLoaded");
  }


  @Override
  public final void onRewardedVideoAdFailedToLoad(int i) {
    Log.d("Reward", "onRewardedVideoAdFailedToLoad " + i);
    // Only records the failure and leaves showPending as it was; the load is retried on the next
    // showRewarded() call.
    this.loadFailed = true;

  }

  @Override
  public final void onRewarded(RewardItem reward) {
    Log.d("Reward", "onRewarded");
    Bundle selectContentBundle = new Bundle();
    selectContentBundle.putString("method", "launcher");
    this.analytics.logEvent("onRewarded", selectContentBundle);
  }

  public final void showRewarded(boolean longRewarded) {
    // If no ad is loaded yet, the request is remembered and onRewardedVideoAdLoaded() shows it
    // when loading completes.
    if (this.rewardedVideoAd.isLoaded()) {
      this.rewardedVideoAd.show();
      this.loadRewardedAd();
    } else {
      this.showPending = true;
    }
    if (this.loadFailed) {
      this.loadRewardedAd();
      // The retried load cleared the request made above, so it is remembered again.
      this.showPending = true;
    }

    Bundle selectContentBundle = new Bundle();
    selectContentBundle.putString("method", "launcher");
    this.analytics.logEvent("show_ad_button_press", selectContentBundle);
    Log.d("Reward", "showRewarded");
  }

  @Override
  public final void onRewardedVideoAdOpened() {
    Log.d("Reward", "onRewardedVideoAdOpened");
  }

  @Override
  public final void onRewardedVideoStarted() {
    Log.d("Reward", "onRewardedVideoStarted");
  }

  @Override
  public final void onRewardedVideoAdClosed() {
    Log.d("Reward", "onRewardedVideoAdClosed");
    // Reloading after close also resets showPending and loadFailed.
    this.loadRewardedAd();
  }

  @Override
  public final void onRewardedVideoAdLeftApplication() {
    Log.d("Reward", "onRewardedVideoAdLeftApplication");
  }


  @Override
  public final void onRewardedVideoCompleted() {

  }


  public final void showInterstitial() {
    try {

      if(interstitialAd != null) {
        // Shows only when the ad is loaded and the last show is in the past and at least
        // interstitialIntervalMs old. For example, with a 60000 interval and a last show at 1000, it
        // shows once now exceeds 61000. A stored time in the future blocks showing until the clock
        // passes it.
        if (
                ( AppConfig.lastInterstitialTime < System.currentTimeMillis() )
                        && ( AppConfig.lastInterstitialTime < System.currentTimeMillis() - AppConfig.interstitialIntervalMs  )
                        && this.interstitialAd.isLoaded() ) {
          this.interstitialAd.show();

          // The show time is stored both in AppConfig and in preferences, so the interval still
          // holds after the process restarts.
          AppConfig.lastInterstitialTime = System.currentTimeMillis();
          SharedPreferences.Editor sharedPreferences =
                  PreferenceManager.getDefaultSharedPreferences(this.context).edit();
          sharedPreferences.putLong(context.getString(R.string.ad_last_show_time_key), AppConfig.lastInterstitialTime);
          sharedPreferences.commit();
        }
      }
    } catch (Exception e) {
      // Any exception while checking or showing is printed and swallowed, so callers such as
      // preference handling go on normally.
      e.printStackTrace();
    }
  }
}
