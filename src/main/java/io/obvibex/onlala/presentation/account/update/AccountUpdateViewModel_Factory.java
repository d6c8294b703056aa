/*
 * Builds AccountUpdateViewModel instances for Dagger from a single ProfileRepository provider.
 */
package io.obvibex.onlala.presentation.account.update;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.ProfileRepository;

import javax.inject.Provider;

public final class AccountUpdateViewModel_Factory implements Factory<AccountUpdateViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public AccountUpdateViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public AccountUpdateViewModel get() {
    // The provider is read on every call, and a new view model is returned each time.
    return newInstance(profileRepositoryProvider.get());
  }

  public static AccountUpdateViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new AccountUpdateViewModel_Factory(profileRepositoryProvider);
  }

  /**
   * Lets callers that already hold a ProfileRepository build the view model without a provider.
   */
  public static AccountUpdateViewModel newInstance(ProfileRepository profileRepository) {
    return new AccountUpdateViewModel(profileRepository);
  }
}
