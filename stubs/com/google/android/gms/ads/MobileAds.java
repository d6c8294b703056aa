/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) Maven Central does not serve (it is on Google's Maven only). Ads are
 * never rebuilt: only the members the app calls are here. A load always succeeds with a local ad
 * whose show() reports the reward at once; no network request is made and nothing is displayed.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Stand-in for the SDK's MobileAds entry point; it only keeps the request configuration. */
public final class MobileAds {
  private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

  private MobileAds() {
  }

  public static void setRequestConfiguration(@NonNull RequestConfiguration configuration) {
    requestConfiguration = configuration;
  }

  @NonNull
  public static RequestConfiguration getRequestConfiguration() {
    return requestConfiguration;
  }
}
