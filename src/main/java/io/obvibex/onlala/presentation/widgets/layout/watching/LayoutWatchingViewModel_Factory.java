/*
 * Builds LayoutWatchingViewModel objects for Dagger through its no-argument constructor. The
 * factory has no state, so create() returns one shared instance.
 */
package io.obvibex.onlala.presentation.widgets.layout.watching;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LayoutWatchingViewModel_Factory implements Factory<LayoutWatchingViewModel> {
  @Override
  public LayoutWatchingViewModel get() {
    return newInstance();
  }

  public static LayoutWatchingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LayoutWatchingViewModel newInstance() {
    return new LayoutWatchingViewModel();
  }

  // The JVM initializes the holder on first use, so every create() call returns the same object.
  private static final class InstanceHolder {
    private static final LayoutWatchingViewModel_Factory INSTANCE = new LayoutWatchingViewModel_Factory();
  }
}
