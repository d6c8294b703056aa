/*
 * Builds MainViewModel instances from four dependency providers. create only wraps the providers;
 * each get call then draws a value from every provider in the order menu, preferences, purchase,
 * reward, and hands them to newInstance, which calls the constructor with the arguments in that
 * same order.
 */
package io.obvibex.onlala.presentation.main;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.MenuRepository;
import io.obvibex.onlala.domain.repositories.PreferencesRepository;
import io.obvibex.onlala.domain.repositories.RewardRepository;
import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  public MainViewModel_Factory(Provider<MenuRepository> menuRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.inAppPurchaseUseCaseProvider = inAppPurchaseUseCaseProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Whether a dependency is new or shared on each call depends on its provider's scoping; this
    // factory caches nothing, so every get returns a new MainViewModel.
    return newInstance(menuRepositoryProvider.get(), preferencesRepositoryProvider.get(), inAppPurchaseUseCaseProvider.get(), rewardRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MenuRepository> menuRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new MainViewModel_Factory(menuRepositoryProvider, preferencesRepositoryProvider, inAppPurchaseUseCaseProvider, rewardRepositoryProvider);
  }

  /**
   * Static so callers that already hold the dependencies can build the view model without
   * providers; the argument order must match the MainViewModel constructor.
   */
  public static MainViewModel newInstance(MenuRepository menuRepository,
      PreferencesRepository preferencesRepository, InAppPurchaseUseCase inAppPurchaseUseCase,
      RewardRepository rewardRepository) {
    return new MainViewModel(menuRepository, preferencesRepository, inAppPurchaseUseCase, rewardRepository);
  }
}
