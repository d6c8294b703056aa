/*
 * Injects an ExplorationViewModelFactory into the factory field of LayoutExploration. Each
 * injectMembers call takes a fresh value from the held provider.
 */
package io.obvibex.onlala.presentation.rewards.layout.exploration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LayoutExploration_MembersInjector implements MembersInjector<LayoutExploration> {
  private final Provider<ExplorationViewModelFactory> factoryProvider;

  public LayoutExploration_MembersInjector(
      Provider<ExplorationViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LayoutExploration> create(
      Provider<ExplorationViewModelFactory> factoryProvider) {
    return new LayoutExploration_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LayoutExploration instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Writes the package-visible field directly, so callers that already hold a factory can use this
   * without a provider.
   */
  public static void injectFactory(LayoutExploration instance,
      ExplorationViewModelFactory factory) {
    instance.factory = factory;
  }
}
