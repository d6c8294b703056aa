/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which is not
 * served to this build. A plain stand-in: no Firebase project, no network; it accepts the calls the
 * app makes and keeps what it is given. Only the members the app calls are here.
 */
package com.google.firebase.messaging;

import android.os.Bundle;
import androidx.annotation.Nullable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A received message, read from its extras as the real class does: keys under "gcm.notification."
 * make the notification payload, the other keys not under "google." or "gcm." are the data.
 */
public final class RemoteMessage {
  private final Bundle bundle;
  @Nullable private Map<String, String> data;

  public RemoteMessage(Bundle bundle) {
    this.bundle = bundle;
  }

  public synchronized Map<String, String> getData() {
    if (data == null) {
      Map<String, String> map = new HashMap<>();
      for (String key : bundle.keySet()) {
        Object value = bundle.get(key);
        if (value instanceof String
            && !key.startsWith("google.")
            && !key.startsWith("gcm.")
            && !key.equals("from")
            && !key.equals("message_type")
            && !key.equals("collapse_key")) {
          map.put(key, (String) value);
        }
      }
      data = Collections.unmodifiableMap(map);
    }
    return data;
  }

  @Nullable
  public Notification getNotification() {
    if (bundle.getString("gcm.notification.title") == null
        && bundle.getString("gcm.notification.body") == null) {
      return null;
    }
    return new Notification(
        bundle.getString("gcm.notification.title"), bundle.getString("gcm.notification.body"));
  }

  public static class Notification {
    @Nullable private final String title;
    @Nullable private final String body;

    Notification(@Nullable String title, @Nullable String body) {
      this.title = title;
      this.body = body;
    }

    @Nullable
    public String getTitle() {
      return title;
    }

    @Nullable
    public String getBody() {
      return body;
    }
  }
}
