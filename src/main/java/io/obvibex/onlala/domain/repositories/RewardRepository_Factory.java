/*
 * Builds RewardRepository objects for Dagger from one LoyaltyService provider. get resolves the
 * service, and newInstance passes it to the constructor. RewardRepository is in turn one of the
 * eight inputs of AuthRepository_Factory.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.LoyaltyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardRepository_Factory implements Factory<RewardRepository> {
  private final Provider<LoyaltyService> loyaltyServiceProvider;

  public RewardRepository_Factory(Provider<LoyaltyService> loyaltyServiceProvider) {
    this.loyaltyServiceProvider = loyaltyServiceProvider;
  }

  @Override
  public RewardRepository get() {
    // The provider is asked once per call, and a new RewardRepository is built each time.
    return newInstance(loyaltyServiceProvider.get());
  }

  public static RewardRepository_Factory create(Provider<LoyaltyService> loyaltyServiceProvider) {
    return new RewardRepository_Factory(loyaltyServiceProvider);
  }

  public static RewardRepository newInstance(LoyaltyService loyaltyService) {
    return new RewardRepository(loyaltyService);
  }
}
