/*
 * Injects MoreSearchReelSeriesResultActivity once its context becomes available. The constructor
 * registers a listener, and the listener calls inject. inject casts this to a component holder and
 * passes the activity to the component's injection method. Those casts succeed only when the
 * runtime object is a MoreSearchReelSeriesResultActivity that also holds a component.
 */
package io.obvibex.onlala.presentation.search.more;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseActivity;

public abstract class Hilt_MoreSearchReelSeriesResultActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MoreSearchReelSeriesResultActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener defers injection until a context exists, which it does not during construction.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Guarding with the flag means repeated calls leave fields injected only once.
    if (!injected) {
      injected = true;
      ((MoreSearchReelSeriesResultActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMoreSearchReelSeriesResultActivity((MoreSearchReelSeriesResultActivity)UnsafeCasts.<MoreSearchReelSeriesResultActivity>unsafeCast(this));
    }
  }
}
