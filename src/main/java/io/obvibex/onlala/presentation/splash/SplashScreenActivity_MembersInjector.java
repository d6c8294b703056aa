/*
 * Fills the injected fields of a SplashScreenActivity from two providers. injectMembers pulls a
 * value from each provider when it runs. It sets the auth repository through the base activity's
 * injector and the preferences repository directly. The static helpers let other code set a single
 * field without building this injector.
 */
package io.obvibex.onlala.presentation.splash;

import dagger.MembersInjector;

import io.obvibex.onlala.domain.repositories.AuthRepository;
import io.obvibex.onlala.domain.repositories.PreferencesRepository;
import io.obvibex.onlala.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public SplashScreenActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new SplashScreenActivity_MembersInjector(authRepositoryProvider, preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // authRepository is assigned by BaseActivity_MembersInjector, so that field belongs to the
    // base class. It is set before the subclass's own field.
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  public static void injectPreferencesRepository(SplashScreenActivity instance,
      PreferencesRepository preferencesRepository) {
    // Writes the field directly, so preferencesRepository must be visible to this package rather
    // than private.
    instance.preferencesRepository = preferencesRepository;
  }
}
