/*
 * Fills the factory field of a LayoutWideMiniApp with a LayoutViewModelFactory taken from a
 * provider. create stores the provider, injectMembers asks it for one factory per call, and the
 * static injectFactory writes it into the view.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app_wide;

import dagger.MembersInjector;

import io.obvibex.onlala.presentation.widgets.layout.LayoutViewModelFactory;

import javax.inject.Provider;

public final class LayoutWideMiniApp_MembersInjector implements MembersInjector<LayoutWideMiniApp> {
  private final Provider<LayoutViewModelFactory> factoryProvider;

  public LayoutWideMiniApp_MembersInjector(Provider<LayoutViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LayoutWideMiniApp> create(
      Provider<LayoutViewModelFactory> factoryProvider) {
    return new LayoutWideMiniApp_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LayoutWideMiniApp instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(LayoutWideMiniApp instance, LayoutViewModelFactory factory) {
    // Direct assignment, so the field must be accessible from this package; making it private
    // would break this line.
    instance.factory = factory;
  }
}
