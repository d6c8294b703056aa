/*
 * Injects a TermConditionsActivity's dependencies once, as soon as the activity has a Context. The
 * constructor registers a context-available listener. When that listener fires, inject() casts the
 * activity to a component holder, asks it for its component, and passes the activity to
 * injectTermConditionsActivity.
 */
package io.obvibex.onlala.presentation.term_condition;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseEdgeActivity;

public abstract class Hilt_TermConditionsActivity extends BaseEdgeActivity {
  /**
   * Guards inject() so that repeated calls, from the listener or from a subclass, inject only once
   * per activity instance.
   */
  private boolean injected = false;

  Hilt_TermConditionsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_TermConditionsActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ( (TermConditionsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent())
        .injectTermConditionsActivity(UnsafeCasts.<TermConditionsActivity>unsafeCast(this));
  }
}
