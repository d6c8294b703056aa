/*
 * Gives the notifications activity one-time field injection through Hilt: the constructor
 * registers a listener that calls inject once a context is available, and inject casts the
 * activity to its component holder and asks that component to fill the activity's fields.
 */
package io.obvibex.onlala.presentation.notification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseActivity;

public abstract class Hilt_NotificationsActivity extends BaseActivity {
  /**
   * Guards inject so the component injects this instance at most once, even when inject runs
   * again.
   */
  private boolean injected = false;

  Hilt_NotificationsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectNotificationsActivity(UnsafeCasts.<NotificationsActivity>unsafeCast(this));
    }
  }
}
