/*
 * Injects CombineSearchActivity once its context becomes available. The constructor registers a
 * listener, and the listener calls inject. inject casts this to a component holder, asks it for
 * its component and passes this activity to that component's injection method. The casts succeed
 * only when the runtime object is a CombineSearchActivity that also holds a component.
 */
package io.obvibex.onlala.presentation.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseActivity;

public abstract class Hilt_CombineSearchActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_CombineSearchActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for this callback because no context exists yet during construction.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes any later call do nothing, so fields are injected at most once per activity.
    if (!injected) {
      injected = true;
      ((CombineSearchActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCombineSearchActivity((CombineSearchActivity)UnsafeCasts.<CombineSearchActivity>unsafeCast(this));
    }
  }
}
