/*
 * Stand-in for the CleverTap Android SDK (com.clevertap.android:clevertap-android-sdk), which is
 * not served to this build. A plain stand-in: it sends nothing anywhere; it accepts the calls the
 * app makes and keeps what it is given (see CleverTapAPI). Only the members the app calls are here.
 */
package com.clevertap.android.sdk;

import android.app.Application;

/** The SDK's lifecycle hook; the stand-in only notes that the app registered it. */
public final class ActivityLifecycleCallback {
  private static volatile boolean registered;

  private ActivityLifecycleCallback() {}

  public static synchronized void register(Application application) {
    if (application == null) {
      return;
    }
    registered = true;
  }

  /** Whether the app registered the hook (kept for inspection). */
  public static boolean isRegistered() {
    return registered;
  }
}
