/*
 * Builds AppSettingViewModel instances for Dagger from providers of AuthRepository,
 * ProfileRepository and PreferencesRepository. create wraps the providers in a factory whose get
 * builds a view model, and newInstance is the plain constructor path that get uses.
 */
package io.obvibex.onlala.presentation.app_setting;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.AuthRepository;
import io.obvibex.onlala.domain.repositories.PreferencesRepository;
import io.obvibex.onlala.domain.repositories.ProfileRepository;

import javax.inject.Provider;

public final class AppSettingViewModel_Factory implements Factory<AppSettingViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public AppSettingViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public AppSettingViewModel get() {
    // All three providers are read on every call, in constructor order, and a new view model is
    // returned; the providers decide whether the repositories are shared.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static AppSettingViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new AppSettingViewModel_Factory(authRepositoryProvider, profileRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * Parameter order must match the AppSettingViewModel constructor.
   */
  public static AppSettingViewModel newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository, PreferencesRepository preferencesRepository) {
    return new AppSettingViewModel(authRepository, profileRepository, preferencesRepository);
  }
}
