/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) Maven Central does not serve (it is on Google's Maven only). Ads are
 * never rebuilt: only the members the app calls are here. A load always succeeds with a local ad
 * whose show() reports the reward at once; no network request is made and nothing is displayed.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for the SDK's rewarded ad. load() hands back a local ad on the main thread, as the SDK
 * delivers its callbacks there; show() runs the full-screen callbacks in the SDK's order (shown,
 * impression, reward earned, dismissed) without displaying anything.
 */
public class RewardedAd {
  private final String adUnitId;
  @Nullable private FullScreenContentCallback fullScreenContentCallback;
  @Nullable private ServerSideVerificationOptions serverSideVerificationOptions;

  private RewardedAd(@NonNull String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public static void load(
      @NonNull Context context,
      @NonNull String adUnitId,
      @NonNull AdRequest adRequest,
      @NonNull RewardedAdLoadCallback loadCallback) {
    final RewardedAd ad = new RewardedAd(adUnitId);
    new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
  }

  @NonNull
  public String getAdUnitId() {
    return adUnitId;
  }

  @Nullable
  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  @Nullable
  public ServerSideVerificationOptions getServerSideVerificationOptions() {
    return serverSideVerificationOptions;
  }

  public void setServerSideVerificationOptions(@Nullable ServerSideVerificationOptions options) {
    this.serverSideVerificationOptions = options;
  }

  public void show(@NonNull Activity activity, @NonNull OnUserEarnedRewardListener listener) {
    FullScreenContentCallback callback = fullScreenContentCallback;
    if (callback != null) {
      callback.onAdShowedFullScreenContent();
      callback.onAdImpression();
    }
    listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
    if (callback != null) {
      callback.onAdDismissedFullScreenContent();
    }
  }
}
