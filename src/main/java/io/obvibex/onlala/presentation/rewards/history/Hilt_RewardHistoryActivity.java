package io.obvibex.onlala.presentation.rewards.history;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseActivity;

/**
 * Base for RewardHistoryActivity; it defers member injection until the activity has a context.
 */
public abstract class Hilt_RewardHistoryActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_RewardHistoryActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so injection runs as soon as a context is attached, before
    // subclass onCreate code.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Guards against injecting twice if inject() is called again.
    if (!injected) {
      injected = true;
      ((RewardHistoryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRewardHistoryActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
