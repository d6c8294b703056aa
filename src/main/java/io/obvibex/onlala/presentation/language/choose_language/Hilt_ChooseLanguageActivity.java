/*
 * Base class for the choose-language activity that injects its dependencies once a context becomes
 * available. The constructor adds a context-available listener whose callback calls inject(), and
 * inject() gets the injector from the activity's component holder and applies it to this activity.
 */
package io.obvibex.onlala.presentation.language.choose_language;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseActivity;

public abstract class Hilt_ChooseLanguageActivity extends BaseActivity {
  /**
   * Keeps injection to a single run, because every call to inject() after the first returns
   * immediately.
   */
  private boolean injected = false;

  Hilt_ChooseLanguageActivity() {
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
      // Marked before the injector runs, so if injection throws, later calls do not attempt it
      // again.
      injected = true;
      ((ChooseLanguageActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChooseLanguageActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
