/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) Maven Central does not serve (it is on Google's Maven only). Ads are
 * never rebuilt: only the members the app calls are here. A load always succeeds with a local ad
 * whose show() reports the reward at once; no network request is made and nothing is displayed.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the SDK's global request configuration; it only keeps the test device ids. */
public class RequestConfiguration {
  private final List<String> testDeviceIds;

  private RequestConfiguration(List<String> testDeviceIds) {
    this.testDeviceIds = testDeviceIds;
  }

  @NonNull
  public List<String> getTestDeviceIds() {
    return Collections.unmodifiableList(testDeviceIds);
  }

  public static class Builder {
    private final List<String> testDeviceIds = new ArrayList<>();

    @NonNull
    public Builder setTestDeviceIds(@Nullable List<String> testDeviceIds) {
      this.testDeviceIds.clear();
      if (testDeviceIds != null) {
        this.testDeviceIds.addAll(testDeviceIds);
      }
      return this;
    }

    @NonNull
    public RequestConfiguration build() {
      return new RequestConfiguration(new ArrayList<>(testDeviceIds));
    }
  }
}
