/*
 * Dagger factory for LanguageSettingViewModel with a single dependency, a preferences repository.
 * get() resolves the provider each time it is called and builds a new view model, create() wraps a
 * provider in a factory, and newInstance() builds a view model from a repository the caller
 * already holds.
 */
package io.obvibex.onlala.presentation.language;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.PreferencesRepository;

import javax.inject.Provider;

public final class LanguageSettingViewModel_Factory implements Factory<LanguageSettingViewModel> {
  private final Provider<PreferencesRepository> preferencesProvider;

  public LanguageSettingViewModel_Factory(Provider<PreferencesRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LanguageSettingViewModel get() {
    // The repository is fetched at call time, not when the factory is built.
    return newInstance(preferencesProvider.get());
  }

  public static LanguageSettingViewModel_Factory create(
      Provider<PreferencesRepository> preferencesProvider) {
    return new LanguageSettingViewModel_Factory(preferencesProvider);
  }

  public static LanguageSettingViewModel newInstance(PreferencesRepository preferences) {
    return new LanguageSettingViewModel(preferences);
  }
}
