/*
 * Fills the preferencesRepository field of a RequestNotificationDialogFragment. injectMembers
 * fetches a value from the provider on each call and assigns it through the static helper. Other
 * code can also call that helper to set the field with a value it already has.
 */
package io.obvibex.onlala.presentation.widgets.dialog;

import dagger.MembersInjector;

import io.obvibex.onlala.domain.repositories.PreferencesRepository;

import javax.inject.Provider;

public final class RequestNotificationDialogFragment_MembersInjector implements MembersInjector<RequestNotificationDialogFragment> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public RequestNotificationDialogFragment_MembersInjector(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector<RequestNotificationDialogFragment> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new RequestNotificationDialogFragment_MembersInjector(preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(RequestNotificationDialogFragment instance) {
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  public static void injectPreferencesRepository(RequestNotificationDialogFragment instance,
      PreferencesRepository preferencesRepository) {
    // This is a direct field write, so the fragment's preferencesRepository field must be
    // reachable from this package.
    instance.preferencesRepository = preferencesRepository;
  }
}
