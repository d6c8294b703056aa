/*
 * Builds LayoutApplyReferralCodeFactory objects for Dagger: get takes a RewardRepository from the
 * stored provider and passes it to newInstance, which calls the constructor.
 */
package io.obvibex.onlala.presentation.widgets.layout.applyReferralCode;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.RewardRepository;

import javax.inject.Provider;

public final class LayoutApplyReferralCodeFactory_Factory implements Factory<LayoutApplyReferralCodeFactory> {
  /**
   * The repository is held as a provider, so it is resolved at each get call rather than when this
   * factory is made.
   */
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public LayoutApplyReferralCodeFactory_Factory(
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public LayoutApplyReferralCodeFactory get() {
    // Each call creates a new LayoutApplyReferralCodeFactory. Nothing is reused between calls.
    return newInstance(rewardRepositoryProvider.get());
  }

  public static LayoutApplyReferralCodeFactory_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new LayoutApplyReferralCodeFactory_Factory(rewardRepositoryProvider);
  }

  /**
   * Use this when a RewardRepository is already available; it skips the provider.
   */
  public static LayoutApplyReferralCodeFactory newInstance(RewardRepository rewardRepository) {
    return new LayoutApplyReferralCodeFactory(rewardRepository);
  }
}
