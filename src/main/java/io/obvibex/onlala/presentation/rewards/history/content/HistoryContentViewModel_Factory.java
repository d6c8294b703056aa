/*
 * Supplies HistoryContentViewModel instances to Dagger, each built from a RewardRepository taken
 * from the stored provider.
 */
package io.obvibex.onlala.presentation.rewards.history.content;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.RewardRepository;

import javax.inject.Provider;

public final class HistoryContentViewModel_Factory implements Factory<HistoryContentViewModel> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public HistoryContentViewModel_Factory(Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public HistoryContentViewModel get() {
    // Resolves the repository on every call, so each get() yields a distinct view model.
    return newInstance(rewardRepositoryProvider.get());
  }

  public static HistoryContentViewModel_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new HistoryContentViewModel_Factory(rewardRepositoryProvider);
  }

  /**
   * This is the direct construction path for callers that already hold a repository.
   */
  public static HistoryContentViewModel newInstance(RewardRepository rewardRepository) {
    return new HistoryContentViewModel(rewardRepository);
  }
}
