/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which is not
 * served to this build. A plain stand-in: no Firebase project, no network; it accepts the calls the
 * app makes and keeps what it is given. Only the members the app calls are here.
 */
package com.google.firebase.messaging;

import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

/**
 * One instance per process. getToken hands out a registration token made up locally (kept until
 * deleteToken), and the auto-init flag is kept.
 */
public class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

  @Nullable private String token;
  private boolean autoInitEnabled = true;

  private FirebaseMessaging() {}

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public synchronized Task<String> getToken() {
    if (token == null) {
      token = "stand-in-fcm-" + UUID.randomUUID();
    }
    return Tasks.forResult(token);
  }

  public synchronized Task<Void> deleteToken() {
    token = null;
    return Tasks.forResult(null);
  }

  public synchronized boolean isAutoInitEnabled() {
    return autoInitEnabled;
  }

  public synchronized void setAutoInitEnabled(boolean enable) {
    autoInitEnabled = enable;
  }
}
