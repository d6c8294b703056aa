/*
 * Builds UserProfileViewModel instances from six dependency providers: create() or the constructor
 * only stores the providers, get() resolves all six and passes them to newInstance, and
 * newInstance calls the view model constructor directly so other code can build one from ready
 * objects.
 */
package io.obvibex.onlala.presentation.profile;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.AuthRepository;
import io.obvibex.onlala.domain.repositories.OrderRepository;
import io.obvibex.onlala.domain.repositories.PreferencesRepository;
import io.obvibex.onlala.domain.repositories.ProfileRepository;
import io.obvibex.onlala.domain.repositories.RewardRepository;
import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  // Providers are held rather than their values, so nothing is resolved until get() is called.
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  private final Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider;

  public UserProfileViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.inAppPurchaseUseCaseProvider = inAppPurchaseUseCaseProvider;
  }

  @Override
  public UserProfileViewModel get() {
    // Each call asks every provider once, in constructor-parameter order, and returns a new view
    // model; two get() calls mean twelve provider lookups and two separate instances, unless the
    // providers themselves return shared objects.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get(), preferencesRepositoryProvider.get(), orderRepositoryProvider.get(), rewardRepositoryProvider.get(), inAppPurchaseUseCaseProvider.get());
  }

  // Static entry point equivalent to the constructor; all six providers must be non-null for get()
  // to work.
  public static UserProfileViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<InAppPurchaseUseCase> inAppPurchaseUseCaseProvider) {
    return new UserProfileViewModel_Factory(authRepositoryProvider, profileRepositoryProvider, preferencesRepositoryProvider, orderRepositoryProvider, rewardRepositoryProvider, inAppPurchaseUseCaseProvider);
  }

  // Argument order mirrors the UserProfileViewModel constructor; adding a dependency there means
  // adding a field, a constructor and create() parameter, and a get() argument here.
  public static UserProfileViewModel newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository, PreferencesRepository preferencesRepository,
      OrderRepository orderRepository, RewardRepository rewardRepository,
      InAppPurchaseUseCase inAppPurchaseUseCase) {
    return new UserProfileViewModel(authRepository, profileRepository, preferencesRepository, orderRepository, rewardRepository, inAppPurchaseUseCase);
  }
}
