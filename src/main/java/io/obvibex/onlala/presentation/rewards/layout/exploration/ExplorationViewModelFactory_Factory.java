/*
 * Produces ExplorationViewModelFactory objects for Dagger from a RewardRepository obtained through
 * the stored provider. LayoutExploration_MembersInjector assigns the object produced here into
 * LayoutExploration.
 */
package io.obvibex.onlala.presentation.rewards.layout.exploration;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.RewardRepository;

import javax.inject.Provider;

public final class ExplorationViewModelFactory_Factory implements Factory<ExplorationViewModelFactory> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public ExplorationViewModelFactory_Factory(Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public ExplorationViewModelFactory get() {
    // Every call fetches the repository again and returns a new factory instance.
    return newInstance(rewardRepositoryProvider.get());
  }

  public static ExplorationViewModelFactory_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new ExplorationViewModelFactory_Factory(rewardRepositoryProvider);
  }

  public static ExplorationViewModelFactory newInstance(RewardRepository rewardRepository) {
    return new ExplorationViewModelFactory(rewardRepository);
  }
}
