/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) Maven Central does not serve (it is on Google's Maven only). Ads are
 * never rebuilt: only the members the app calls are here. A load always succeeds with a local ad
 * whose show() reports the reward at once; no network request is made and nothing is displayed.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Stand-in for the SDK's AdError: a code, a message, a domain and an optional cause. */
public class AdError {
  private final int code;
  @NonNull private final String message;
  @NonNull private final String domain;
  @Nullable private final AdError cause;

  public AdError(int code, @NonNull String message, @NonNull String domain) {
    this(code, message, domain, null);
  }

  public AdError(int code, @NonNull String message, @NonNull String domain, @Nullable AdError cause) {
    this.code = code;
    this.message = message;
    this.domain = domain;
    this.cause = cause;
  }

  public int getCode() {
    return code;
  }

  @NonNull
  public String getMessage() {
    return message;
  }

  @NonNull
  public String getDomain() {
    return domain;
  }

  @Nullable
  public AdError getCause() {
    return cause;
  }

  @NonNull
  @Override
  public String toString() {
    return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
  }
}
