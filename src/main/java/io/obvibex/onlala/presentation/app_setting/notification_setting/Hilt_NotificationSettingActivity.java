/*
 * Injects the notification settings activity's dependencies once it has a context. The constructor
 * registers a listener whose callback runs inject, which gets the component from this activity and
 * passes the activity to the component's injector method.
 */
package io.obvibex.onlala.presentation.app_setting.notification_setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseActivity;

public abstract class Hilt_NotificationSettingActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_NotificationSettingActivity() {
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
    // The flag is set before injecting, so later calls, from the listener or elsewhere, return at
    // once and fields are filled once per instance.
    if (injected) {
      return;
    }
    injected = true;
    ((NotificationSettingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNotificationSettingActivity(UnsafeCasts.<NotificationSettingActivity>unsafeCast(this));
  }
}
