/*
 * Stand-in for Google Analytics for Firebase (com.google.firebase:firebase-analytics), which is
 * not served to this build. A plain stand-in: it sends nothing and keeps the user properties it is
 * given. Only the members the app calls are here.
 */
package com.google.firebase.analytics;

import android.content.Context;
import androidx.annotation.Nullable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
  private static volatile FirebaseAnalytics instance;

  private final Map<String, String> userProperties = new HashMap<>();

  private FirebaseAnalytics() {}

  public static FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      synchronized (FirebaseAnalytics.class) {
        if (instance == null) {
          instance = new FirebaseAnalytics();
        }
      }
    }
    return instance;
  }

  /** A null value removes the property, as in the real SDK. */
  public synchronized void setUserProperty(String name, @Nullable String value) {
    if (value == null) {
      userProperties.remove(name);
    } else {
      userProperties.put(name, value);
    }
  }

  /** Stand-in only: the user properties kept so far. */
  public synchronized Map<String, String> getKeptUserProperties() {
    return Collections.unmodifiableMap(new HashMap<>(userProperties));
  }
}
