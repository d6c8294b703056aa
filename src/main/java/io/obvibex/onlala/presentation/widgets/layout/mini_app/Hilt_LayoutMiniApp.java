package io.obvibex.onlala.presentation.widgets.layout.mini_app;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.obvibex.onlala.presentation.widgets.layout.base.SupportViewModelView;

/**
 * Hilt base of LayoutMiniApp. Its superclass is no Hilt entry point, so this class holds the view
 * component itself; LayoutMiniApp is injected from its constructor, before the subclass body runs.
 */
public abstract class Hilt_LayoutMiniApp extends SupportViewModelView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_LayoutMiniApp(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // The view's injector sits in the view component, which has no fragment bindings.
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
      ((LayoutMiniApp_GeneratedInjector) this.generatedComponent()).injectLayoutMiniApp(UnsafeCasts.<LayoutMiniApp>unsafeCast(this));
    }
  }
}
