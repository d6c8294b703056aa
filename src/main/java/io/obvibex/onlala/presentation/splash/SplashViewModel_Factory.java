/*
 * Builds SplashViewModel instances from three repository providers. get() asks each provider for
 * its value at call time and passes them to newInstance in the order auth, menu, preferences. That
 * order must match the view model's constructor. create and newInstance are static entry points:
 * the first wraps providers, and the second builds a view model from values already in hand.
 */
package io.obvibex.onlala.presentation.splash;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.AuthRepository;
import io.obvibex.onlala.domain.repositories.MenuRepository;
import io.obvibex.onlala.domain.repositories.PreferencesRepository;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public SplashViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * Each call builds a new SplashViewModel. Whether the repositories are shared between calls
   * depends on how the providers scope them.
   */
  @Override
  public SplashViewModel get() {
    return newInstance(authRepositoryProvider.get(), menuRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new SplashViewModel_Factory(authRepositoryProvider, menuRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three repositories.
   */
  public static SplashViewModel newInstance(AuthRepository authRepository,
      MenuRepository menuRepository, PreferencesRepository preferencesRepository) {
    return new SplashViewModel(authRepository, menuRepository, preferencesRepository);
  }
}
