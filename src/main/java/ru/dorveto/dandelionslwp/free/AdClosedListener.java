/*
 * Keeps an interstitial loading after every close by calling back into the AdManager it was given.
 */
package ru.dorveto.dandelionslwp.free;

/**
 * The interstitial's listener: once an interstitial closes, the next one is loaded.
 */
final class AdClosedListener extends com.google.android.gms.ads.AdListener {
  private AdManager adManager;

  AdClosedListener(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public final void onAdClosed() {
    adManager.loadInterstitialAd();
  }
}
