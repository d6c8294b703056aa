/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which is not
 * served to this build. A plain stand-in: no Firebase project, no network; it accepts the calls the
 * app makes and keeps what it is given. Only the members the app calls are here.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

/** The service base the app extends; nothing delivers messages to it here but a direct call. */
public class FirebaseMessagingService extends Service {

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  public void onMessageReceived(RemoteMessage remoteMessage) {}

  public void onDeletedMessages() {}

  public void onNewToken(String token) {}
}
