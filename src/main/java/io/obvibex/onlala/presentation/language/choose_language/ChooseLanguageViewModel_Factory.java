/*
 * Builds ChooseLanguageViewModel objects for Dagger from a preferences repository. The provider is
 * kept, not resolved, so each get() fetches the repository again and constructs a new view model.
 * create() wraps a provider in a factory, and newInstance() accepts a repository the caller
 * already has.
 */
package io.obvibex.onlala.presentation.language.choose_language;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.PreferencesRepository;

import javax.inject.Provider;

public final class ChooseLanguageViewModel_Factory implements Factory<ChooseLanguageViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ChooseLanguageViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public ChooseLanguageViewModel get() {
    // Each call yields a distinct view model, even if the provider returns the same repository
    // every time.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static ChooseLanguageViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ChooseLanguageViewModel_Factory(preferencesRepositoryProvider);
  }

  /**
   * Constructs the view model directly and skips the provider.
   */
  public static ChooseLanguageViewModel newInstance(PreferencesRepository preferencesRepository) {
    return new ChooseLanguageViewModel(preferencesRepository);
  }
}
