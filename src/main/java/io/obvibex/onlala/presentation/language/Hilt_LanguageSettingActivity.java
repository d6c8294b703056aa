/*
 * Base class for the language setting activity that runs Dagger member injection once the activity
 * gains a context. The constructor attaches a context-available listener whose callback calls
 * inject(), which reaches the component through the activity's component holder.
 */
package io.obvibex.onlala.presentation.language;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseActivity;

public abstract class Hilt_LanguageSettingActivity extends BaseActivity {
  /**
   * Once true, inject() returns without doing anything, which prevents double injection.
   */
  private boolean injected = false;

  Hilt_LanguageSettingActivity() {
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
    if (!injected) {
      // Set before injecting, so a failure partway through is not retried by later calls.
      injected = true;
      ((LanguageSettingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLanguageSettingActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
