/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) Maven Central does not serve (it is on Google's Maven only). Ads are
 * never rebuilt: only the members the app calls are here. A load always succeeds with a local ad
 * whose show() reports the reward at once; no network request is made and nothing is displayed.
 */
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;
import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the SDK's callback of RewardedAd.load. */
public abstract class RewardedAdLoadCallback {
  public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
  }

  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
  }
}
