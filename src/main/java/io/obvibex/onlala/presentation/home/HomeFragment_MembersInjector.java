/*
 * Fills a HomeFragment's preferencesRepository field from a provider. injectMembers asks the
 * provider for a repository and passes it to the static injectPreferencesRepository, which assigns
 * the field directly.
 */
package io.obvibex.onlala.presentation.home;

import dagger.MembersInjector;

import io.obvibex.onlala.domain.repositories.PreferencesRepository;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public HomeFragment_MembersInjector(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new HomeFragment_MembersInjector(preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A fresh get on the provider happens on each call, so injecting twice may assign a different
    // repository.
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  public static void injectPreferencesRepository(HomeFragment instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
