/*
 * Stand-in for the CleverTap Android SDK (com.clevertap.android:clevertap-android-sdk), which is
 * not served to this build. A plain stand-in: it sends nothing anywhere; it accepts the calls the
 * app makes and keeps what it is given (see CleverTapAPI). Only the members the app calls are here.
 */
package com.clevertap.android.sdk.pushnotification;

/** Whether a push payload came from CleverTap and should be rendered by it. */
public final class NotificationInfo {
  public final boolean fromCleverTap;
  public final boolean shouldRender;

  public NotificationInfo(boolean fromCleverTap, boolean shouldRender) {
    this.fromCleverTap = fromCleverTap;
    this.shouldRender = shouldRender;
  }
}
