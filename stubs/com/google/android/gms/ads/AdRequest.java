/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) Maven Central does not serve (it is on Google's Maven only). Ads are
 * never rebuilt: only the members the app calls are here. A load always succeeds with a local ad
 * whose show() reports the reward at once; no network request is made and nothing is displayed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import androidx.annotation.NonNull;

/** Stand-in for the SDK's AdRequest; it carries no targeting. */
public class AdRequest {
  protected AdRequest(@NonNull Builder builder) {
  }

  /** No device is a test device for the stand-in, which serves no real ads. */
  public boolean isTestDevice(@NonNull Context context) {
    return false;
  }

  public static class Builder {
    public Builder() {
    }

    @NonNull
    public AdRequest build() {
      return new AdRequest(this);
    }
  }
}
