/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) Maven Central does not serve (it is on Google's Maven only). Ads are
 * never rebuilt: only the members the app calls are here. A load always succeeds with a local ad
 * whose show() reports the reward at once; no network request is made and nothing is displayed.
 */
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

/** Stand-in for the SDK's server-side verification options; it keeps the user id and custom data. */
public final class ServerSideVerificationOptions {
  private final String userId;
  private final String customData;

  private ServerSideVerificationOptions(Builder builder) {
    this.userId = builder.userId;
    this.customData = builder.customData;
  }

  @NonNull
  public String getUserId() {
    return userId;
  }

  @NonNull
  public String getCustomData() {
    return customData;
  }

  public static final class Builder {
    private String userId = "";
    private String customData = "";

    @NonNull
    public Builder setUserId(@NonNull String userId) {
      this.userId = userId;
      return this;
    }

    @NonNull
    public Builder setCustomData(@NonNull String customData) {
      this.customData = customData;
      return this;
    }

    @NonNull
    public ServerSideVerificationOptions build() {
      return new ServerSideVerificationOptions(this);
    }
  }
}
