/*
 * Fills the factory field of a LayoutMiniApp with a LayoutViewModelFactory. create stores the
 * provider, and injectMembers requests one factory per call and passes it to injectFactory.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app;

import dagger.MembersInjector;

import io.obvibex.onlala.presentation.widgets.layout.LayoutViewModelFactory;

import javax.inject.Provider;

public final class LayoutMiniApp_MembersInjector implements MembersInjector<LayoutMiniApp> {
  private final Provider<LayoutViewModelFactory> factoryProvider;

  public LayoutMiniApp_MembersInjector(Provider<LayoutViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LayoutMiniApp> create(
      Provider<LayoutViewModelFactory> factoryProvider) {
    return new LayoutMiniApp_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LayoutMiniApp instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(LayoutMiniApp instance, LayoutViewModelFactory factory) {
    // Writes the field directly, so factory has to stay non-private and visible to this package.
    instance.factory = factory;
  }
}
