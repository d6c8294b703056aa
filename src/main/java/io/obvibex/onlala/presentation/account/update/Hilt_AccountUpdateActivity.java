package io.obvibex.onlala.presentation.account.update;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseActivity;

/**
 * Injects AccountUpdateActivity once its context is available, using the component this activity
 * holds.
 */
public abstract class Hilt_AccountUpdateActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AccountUpdateActivity() {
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
    // The flag keeps injection to a single run, even when inject() is called again later.
    if (!injected) {
      injected = true;
      ((AccountUpdateActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectAccountUpdateActivity(UnsafeCasts.<AccountUpdateActivity>unsafeCast(this));
    }
  }
}
