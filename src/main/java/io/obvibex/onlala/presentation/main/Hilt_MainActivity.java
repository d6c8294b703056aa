/*
 * Gives the main activity one-time field injection through Hilt: the constructor registers a
 * listener that calls inject once the activity has a context, and inject casts the activity to its
 * component holder and asks that component to fill the activity's fields.
 */
package io.obvibex.onlala.presentation.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseEdgeActivity;

public abstract class Hilt_MainActivity extends BaseEdgeActivity {
  /**
   * Guards inject so the component injects this instance at most once, even when inject runs
   * again.
   */
  private boolean injected = false;

  Hilt_MainActivity() {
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
      ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }
}
