/*
 * Builds ProfileDetailViewModel objects for dependency injection. get draws a ProfileRepository
 * and a CoreAuthRepository from the stored providers and passes them, in that order, to
 * newInstance, which calls the constructor. create only wraps the providers, so nothing is
 * resolved until get runs.
 */
package io.obvibex.on_user_profile.presentation.profile_detail;

import dagger.internal.Factory;

import io.obvibex.core.domain.repositories.CoreAuthRepository;
import io.obvibex.on_user_profile.domain.repositories.ProfileRepository;

import javax.inject.Provider;

public final class ProfileDetailViewModel_Factory implements Factory<ProfileDetailViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<CoreAuthRepository> authRepositoryProvider;

  public ProfileDetailViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CoreAuthRepository> authRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ProfileDetailViewModel get() {
    // Resolves both dependencies on each call, so every get returns a new view model with whatever
    // instances the providers hand out at that moment.
    return newInstance(profileRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static ProfileDetailViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CoreAuthRepository> authRepositoryProvider) {
    return new ProfileDetailViewModel_Factory(profileRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Builds the view model directly from already-resolved repositories, with no providers involved.
   */
  public static ProfileDetailViewModel newInstance(ProfileRepository profileRepository,
      CoreAuthRepository authRepository) {
    return new ProfileDetailViewModel(profileRepository, authRepository);
  }
}
