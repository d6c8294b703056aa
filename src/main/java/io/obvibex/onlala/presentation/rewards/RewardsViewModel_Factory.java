/*
 * Creates RewardsViewModel instances for Dagger from a reward repository and an in-app purchase
 * use case. get() draws one value from each provider and passes them to newInstance, which calls
 * the constructor. create() only wraps the providers and resolves nothing until get() runs.
 */
package io.obvibex.onlala.presentation.rewards;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.RewardRepository;
import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase;

import javax.inject.Provider;

public final class RewardsViewModel_Factory implements Factory<RewardsViewModel> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  private final Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider;

  public RewardsViewModel_Factory(Provider<RewardRepository> rewardRepositoryProvider,
      Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.inAppPurchaseUseCaseProvider = inAppPurchaseUseCaseProvider;
  }

  @Override
  public RewardsViewModel get() {
    // The argument order must match the RewardsViewModel constructor, with the repository first
    // and the purchase use case second.
    return newInstance(rewardRepositoryProvider.get(), inAppPurchaseUseCaseProvider.get());
  }

  public static RewardsViewModel_Factory create(Provider<RewardRepository> rewardRepositoryProvider,
      Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider) {
    return new RewardsViewModel_Factory(rewardRepositoryProvider, inAppPurchaseUseCaseProvider);
  }

  /**
   * This path builds the view model without providers when both dependencies are already at hand.
   */
  public static RewardsViewModel newInstance(RewardRepository rewardRepository,
      InAppPurchaseUseCase inAppPurchaseUseCase) {
    return new RewardsViewModel(rewardRepository, inAppPurchaseUseCase);
  }
}
