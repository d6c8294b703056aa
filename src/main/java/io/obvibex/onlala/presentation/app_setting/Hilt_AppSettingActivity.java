/*
 * Base class that injects an AppSettingActivity through Hilt once the activity gets its context:
 * the constructor registers a listener, and that listener calls inject.
 */
package io.obvibex.onlala.presentation.app_setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseActivity;

public abstract class Hilt_AppSettingActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AppSettingActivity() {
    super();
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
    // The flag makes repeated calls do nothing. The casts assume this object is an
    // AppSettingActivity whose component implements AppSettingActivity_GeneratedInjector;
    // otherwise a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((AppSettingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectAppSettingActivity((AppSettingActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
