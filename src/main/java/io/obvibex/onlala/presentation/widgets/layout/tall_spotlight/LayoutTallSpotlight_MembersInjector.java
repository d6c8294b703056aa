/*
 * Sets the factory field of an already constructed LayoutTallSpotlight to a
 * LayoutTallSpotlightViewModelFactory. injectMembers takes one value from the stored provider and
 * passes it to the static injectFactory, which assigns the field directly. The field therefore has
 * to be visible within the package, and it is set only when one of these methods runs.
 */
package io.obvibex.onlala.presentation.widgets.layout.tall_spotlight;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LayoutTallSpotlight_MembersInjector implements MembersInjector<LayoutTallSpotlight> {
  private final Provider<LayoutTallSpotlightViewModelFactory> factoryProvider;

  public LayoutTallSpotlight_MembersInjector(
      Provider<LayoutTallSpotlightViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LayoutTallSpotlight> create(
      Provider<LayoutTallSpotlightViewModelFactory> factoryProvider) {
    return new LayoutTallSpotlight_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LayoutTallSpotlight instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(LayoutTallSpotlight instance,
      LayoutTallSpotlightViewModelFactory factory) {
    instance.factory = factory;
  }
}
