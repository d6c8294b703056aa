/*
 * Sets the factory field of an already constructed LayoutWatching to a
 * LayoutWatchingViewModelFactory. injectMembers reads the stored provider and passes the value to
 * the static injectFactory, which writes the field directly. The field therefore has to be visible
 * within the package, and it is set only when one of these methods runs.
 */
package io.obvibex.onlala.presentation.widgets.layout.watching;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LayoutWatching_MembersInjector implements MembersInjector<LayoutWatching> {
  private final Provider<LayoutWatchingViewModelFactory> factoryProvider;

  public LayoutWatching_MembersInjector(
      Provider<LayoutWatchingViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LayoutWatching> create(
      Provider<LayoutWatchingViewModelFactory> factoryProvider) {
    return new LayoutWatching_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LayoutWatching instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(LayoutWatching instance,
      LayoutWatchingViewModelFactory factory) {
    instance.factory = factory;
  }
}
