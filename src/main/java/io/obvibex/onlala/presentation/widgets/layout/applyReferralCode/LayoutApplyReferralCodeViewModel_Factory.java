/*
 * Builds LayoutApplyReferralCodeViewModel objects for Dagger: get takes a RewardRepository from
 * the stored provider and passes it to newInstance, which calls the view model's constructor.
 */
package io.obvibex.onlala.presentation.widgets.layout.applyReferralCode;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.RewardRepository;

import javax.inject.Provider;

public final class LayoutApplyReferralCodeViewModel_Factory implements Factory<LayoutApplyReferralCodeViewModel> {
  /**
   * The repository is held as a provider, so it is resolved at each get call, not when this
   * factory is built.
   */
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public LayoutApplyReferralCodeViewModel_Factory(
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public LayoutApplyReferralCodeViewModel get() {
    // A new view model is returned on every call, and this factory caches nothing.
    return newInstance(rewardRepositoryProvider.get());
  }

  public static LayoutApplyReferralCodeViewModel_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new LayoutApplyReferralCodeViewModel_Factory(rewardRepositoryProvider);
  }

  /**
   * Use this to build the view model from a RewardRepository already in hand, without a provider.
   */
  public static LayoutApplyReferralCodeViewModel newInstance(RewardRepository rewardRepository) {
    return new LayoutApplyReferralCodeViewModel(rewardRepository);
  }
}
