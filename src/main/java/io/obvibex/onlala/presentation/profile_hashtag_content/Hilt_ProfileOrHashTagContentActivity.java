/*
 * Injects dependencies into ProfileOrHashTagContentActivity once a context is available. The
 * constructor registers a listener that calls inject(). inject() casts this activity to a
 * component holder and passes it to that holder's component through
 * ProfileOrHashTagContentActivity_GeneratedInjector.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.base.BaseActivity;

public abstract class Hilt_ProfileOrHashTagContentActivity extends BaseActivity {
  /**
   * Set before injecting, so any later call to inject() does nothing and injection runs at most
   * once per activity.
   */
  private boolean injected = false;

  Hilt_ProfileOrHashTagContentActivity() {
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
      ((ProfileOrHashTagContentActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectProfileOrHashTagContentActivity(UnsafeCasts.<ProfileOrHashTagContentActivity>unsafeCast(this));
    }
  }
}
