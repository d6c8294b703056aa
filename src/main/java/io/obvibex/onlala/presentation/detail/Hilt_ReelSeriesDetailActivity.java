/*
 * Injects the reel series detail activity's dependencies once it has a context. The constructor
 * adds a listener whose callback calls inject, which passes the activity to the component's
 * injector method.
 */
package io.obvibex.onlala.presentation.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseEdgeActivity;

public abstract class Hilt_ReelSeriesDetailActivity extends BaseEdgeActivity {
  private boolean injected = false;

  Hilt_ReelSeriesDetailActivity() {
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
    // Setting the flag first means any repeated call returns early, so fields are injected once
    // per instance.
    if (injected) {
      return;
    }
    injected = true;
    ((ReelSeriesDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectReelSeriesDetailActivity(UnsafeCasts.<ReelSeriesDetailActivity>unsafeCast(this));
  }
}
