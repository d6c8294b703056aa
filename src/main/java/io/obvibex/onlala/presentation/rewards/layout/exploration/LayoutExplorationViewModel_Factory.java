/*
 * Builds LayoutExplorationViewModel instances for Dagger, each constructed directly from a
 * RewardRepository pulled from the stored provider.
 */
package io.obvibex.onlala.presentation.rewards.layout.exploration;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.RewardRepository;

import javax.inject.Provider;

public final class LayoutExplorationViewModel_Factory implements Factory<LayoutExplorationViewModel> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public LayoutExplorationViewModel_Factory(
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public LayoutExplorationViewModel get() {
    // Nothing is cached: each call resolves the repository and returns a new view model.
    return newInstance(rewardRepositoryProvider.get());
  }

  /**
   * Only wraps the provider, and nothing is resolved until get() runs.
   */
  public static LayoutExplorationViewModel_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new LayoutExplorationViewModel_Factory(rewardRepositoryProvider);
  }

  public static LayoutExplorationViewModel newInstance(RewardRepository rewardRepository) {
    return new LayoutExplorationViewModel(rewardRepository);
  }
}
