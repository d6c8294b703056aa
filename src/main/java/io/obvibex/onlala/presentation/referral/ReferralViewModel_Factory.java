/*
 * Creates ReferralViewModel for Dagger: the factory keeps one RewardRepository provider, and each
 * get() call asks it for a repository and builds a new view model with it through newInstance.
 */
package io.obvibex.onlala.presentation.referral;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.RewardRepository;

import javax.inject.Provider;

public final class ReferralViewModel_Factory implements Factory<ReferralViewModel> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public ReferralViewModel_Factory(Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  /**
   * The repository may or may not be a fresh object depending on the provider's scoping, but the
   * view model is always new.
   */
  @Override
  public ReferralViewModel get() {
    return newInstance(rewardRepositoryProvider.get());
  }

  public static ReferralViewModel_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new ReferralViewModel_Factory(rewardRepositoryProvider);
  }

  public static ReferralViewModel newInstance(RewardRepository rewardRepository) {
    return new ReferralViewModel(rewardRepository);
  }
}
