/*
 * Fills the factory field of a LayoutBaseView from a provider of LayoutViewModelFactory. create
 * only wraps the provider, and injectMembers takes one instance from it on each call and hands it
 * to the static injectFactory.
 */
package io.obvibex.onlala.presentation.widgets.layout.base;

import dagger.MembersInjector;

import io.obvibex.onlala.presentation.widgets.layout.LayoutViewModelFactory;

import javax.inject.Provider;

public final class LayoutBaseView_MembersInjector implements MembersInjector<LayoutBaseView> {
  private final Provider<LayoutViewModelFactory> factoryProvider;

  public LayoutBaseView_MembersInjector(Provider<LayoutViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LayoutBaseView> create(
      Provider<LayoutViewModelFactory> factoryProvider) {
    return new LayoutBaseView_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LayoutBaseView instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(LayoutBaseView instance, LayoutViewModelFactory factory) {
    // Direct field write, so factory must not be private; it has to be visible to this package.
    instance.factory = factory;
  }
}
