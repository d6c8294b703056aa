/*
 * Builds LayoutWatchingViewModelFactory objects for Dagger. The constructor takes no arguments, so
 * this factory holds no providers, and create() hands back one shared instance rather than a new
 * one.
 */
package io.obvibex.onlala.presentation.widgets.layout.watching;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LayoutWatchingViewModelFactory_Factory implements Factory<LayoutWatchingViewModelFactory> {
  @Override
  public LayoutWatchingViewModelFactory get() {
    return newInstance();
  }

  public static LayoutWatchingViewModelFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LayoutWatchingViewModelFactory newInstance() {
    return new LayoutWatchingViewModelFactory();
  }

  // The JVM initializes this holder once, on first access, so the shared factory is created lazily
  // and without locking.
  private static final class InstanceHolder {
    private static final LayoutWatchingViewModelFactory_Factory INSTANCE = new LayoutWatchingViewModelFactory_Factory();
  }
}
