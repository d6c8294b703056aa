/*
 * Builds ReferralCodeViewModel objects for Dagger: get takes a RewardRepository from the stored
 * provider and passes it to newInstance, which calls the constructor directly.
 */
package io.obvibex.onlala.presentation.widgets.dialog.referral;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.RewardRepository;

import javax.inject.Provider;

public final class ReferralCodeViewModel_Factory implements Factory<ReferralCodeViewModel> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public ReferralCodeViewModel_Factory(Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public ReferralCodeViewModel get() {
    // A new view model is built on every call, and this factory caches nothing, so callers wanting
    // one shared instance must keep it themselves.
    return newInstance(rewardRepositoryProvider.get());
  }

  public static ReferralCodeViewModel_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new ReferralCodeViewModel_Factory(rewardRepositoryProvider);
  }

  public static ReferralCodeViewModel newInstance(RewardRepository rewardRepository) {
    return new ReferralCodeViewModel(rewardRepository);
  }
}
