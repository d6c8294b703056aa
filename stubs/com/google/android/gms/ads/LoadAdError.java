/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) Maven Central does not serve (it is on Google's Maven only). Ads are
 * never rebuilt: only the members the app calls are here. A load always succeeds with a local ad
 * whose show() reports the reward at once; no network request is made and nothing is displayed.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Stand-in for the SDK's LoadAdError, the error a failed ad load reports. */
public final class LoadAdError extends AdError {
  public LoadAdError(int code, @NonNull String message, @NonNull String domain, @Nullable AdError cause) {
    super(code, message, domain, cause);
  }
}
