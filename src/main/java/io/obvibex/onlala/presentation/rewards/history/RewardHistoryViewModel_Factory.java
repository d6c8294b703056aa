/*
 * Supplies RewardHistoryViewModel instances to Dagger, each built from one RewardRepository
 * obtained through the stored provider.
 */
package io.obvibex.onlala.presentation.rewards.history;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.RewardRepository;

import javax.inject.Provider;

public final class RewardHistoryViewModel_Factory implements Factory<RewardHistoryViewModel> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public RewardHistoryViewModel_Factory(Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RewardHistoryViewModel get() {
    // Each call fetches the repository again and constructs a new view model, and no instance is
    // cached.
    return newInstance(rewardRepositoryProvider.get());
  }

  /**
   * create() defers the provider lookup until get() is invoked.
   */
  public static RewardHistoryViewModel_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new RewardHistoryViewModel_Factory(rewardRepositoryProvider);
  }

  public static RewardHistoryViewModel newInstance(RewardRepository rewardRepository) {
    return new RewardHistoryViewModel(rewardRepository);
  }
}
