/*
 * Builds IapProductListViewModel instances for Dagger from a purchase use case and a reward
 * repository. The providers are stored unresolved, so each get() asks both providers again and
 * constructs a new view model. create() wraps a pair of providers in a factory, and newInstance()
 * builds a view model directly from dependencies that are already resolved.
 */
package io.obvibex.onlala.presentation.iap;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.RewardRepository;
import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase;

import javax.inject.Provider;

public final class IapProductListViewModel_Factory implements Factory<IapProductListViewModel> {
  private final Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  public IapProductListViewModel_Factory(Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.inAppPurchaseUseCaseProvider = inAppPurchaseUseCaseProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public IapProductListViewModel get() {
    // The argument order, with the use case first and the repository second, has to match the view
    // model constructor's parameter order.
    return newInstance(inAppPurchaseUseCaseProvider.get(), rewardRepositoryProvider.get());
  }

  public static IapProductListViewModel_Factory create(
      Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new IapProductListViewModel_Factory(inAppPurchaseUseCaseProvider, rewardRepositoryProvider);
  }

  /**
   * Skips the providers entirely, so callers supply both dependencies themselves.
   */
  public static IapProductListViewModel newInstance(InAppPurchaseUseCase iapucUseCase,
      RewardRepository repository) {
    return new IapProductListViewModel(iapucUseCase, repository);
  }
}
