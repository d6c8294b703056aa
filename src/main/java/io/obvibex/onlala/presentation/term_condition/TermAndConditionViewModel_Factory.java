/*
 * Builds TermAndConditionViewModel instances from a preferences repository provider and a
 * ProfileService provider. get() reads both providers on every call and passes their values to
 * newInstance in constructor order, preferences first. create wraps the providers, and newInstance
 * builds a view model from values already in hand.
 */
package io.obvibex.onlala.presentation.term_condition;

import com.obvibex.io.onappdata.services.ProfileService;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.PreferencesRepository;

import javax.inject.Provider;

public final class TermAndConditionViewModel_Factory implements Factory<TermAndConditionViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ProfileService> profileServiceProvider;

  public TermAndConditionViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ProfileService> profileServiceProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.profileServiceProvider = profileServiceProvider;
  }

  /**
   * Nothing is cached here: each call yields a new view model holding whatever instances the
   * providers return at that moment.
   */
  @Override
  public TermAndConditionViewModel get() {
    return newInstance(preferencesRepositoryProvider.get(), profileServiceProvider.get());
  }

  public static TermAndConditionViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ProfileService> profileServiceProvider) {
    return new TermAndConditionViewModel_Factory(preferencesRepositoryProvider, profileServiceProvider);
  }

  public static TermAndConditionViewModel newInstance(PreferencesRepository preferencesRepository,
      ProfileService profileService) {
    return new TermAndConditionViewModel(preferencesRepository, profileService);
  }
}
