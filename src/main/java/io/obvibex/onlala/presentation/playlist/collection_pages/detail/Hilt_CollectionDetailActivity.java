/*
 * Base for CollectionDetailActivity that injects its dependencies once the activity has a context.
 * The constructor registers a listener, and the listener calls inject. inject casts the activity
 * to the component holder and asks that component to inject it. The injected flag turns every
 * later call into a no-op.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseActivity;

public abstract class Hilt_CollectionDetailActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_CollectionDetailActivity() {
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
    // inject overrides a BaseActivity method and can be reached more than once, so the flag limits
    // injection to the first call.
    if (!injected) {
      // The flag is set before the component call, so a re-entrant call made during injection
      // returns early.
      injected = true;
      ((CollectionDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCollectionDetailActivity((CollectionDetailActivity) UnsafeCasts.<CollectionDetailActivity>unsafeCast(this));
    }
  }
}
