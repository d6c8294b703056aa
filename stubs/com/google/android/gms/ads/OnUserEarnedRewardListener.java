/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) Maven Central does not serve (it is on Google's Maven only). Ads are
 * never rebuilt: only the members the app calls are here. A load always succeeds with a local ad
 * whose show() reports the reward at once; no network request is made and nothing is displayed.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import com.google.android.gms.ads.rewarded.RewardItem;

/** Stand-in for the SDK's listener told when the user has earned the reward of an ad. */
public interface OnUserEarnedRewardListener {
  void onUserEarnedReward(@NonNull RewardItem rewardItem);
}
