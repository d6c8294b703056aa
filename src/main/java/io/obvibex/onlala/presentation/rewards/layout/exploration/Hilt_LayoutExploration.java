package io.obvibex.onlala.presentation.rewards.layout.exploration;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.widgets.layout.base.SupportViewModelView;

/**
 * Hilt base of LayoutExploration. The view is injected from the view component of its activity
 * (no fragment bindings) as soon as it is constructed, so injected fields are set before the
 * subclass constructor body runs.
 */
public abstract class Hilt_LayoutExploration extends SupportViewModelView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_LayoutExploration(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes sure fields are set at most once, even if inject() is called again.
    if (!injected) {
      injected = true;
      ((LayoutExploration_GeneratedInjector) this.generatedComponent()).injectLayoutExploration(UnsafeCasts.<LayoutExploration>unsafeCast(this));
    }
  }
}
