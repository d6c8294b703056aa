/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) Maven Central does not serve (it is on Google's Maven only). Ads are
 * never rebuilt: only the members the app calls are here. A load always succeeds with a local ad
 * whose show() reports the reward at once; no network request is made and nothing is displayed.
 */
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

/** Stand-in for the SDK's reward of a rewarded ad. */
public interface RewardItem {
  /** The stand-in grants one unit of reward. */
  RewardItem DEFAULT_REWARD = new RewardItem() {
    @Override
    public int getAmount() {
      return 1;
    }

    @NonNull
    @Override
    public String getType() {
      return "";
    }
  };

  int getAmount();

  @NonNull
  String getType();
}
