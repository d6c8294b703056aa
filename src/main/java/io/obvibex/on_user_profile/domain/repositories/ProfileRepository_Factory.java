/*
 * Builds ProfileRepository instances for dependency injection. get pulls one ProfileService and
 * one AAService from their providers and passes both to the constructor through newInstance.
 * create wraps two providers in a new factory.
 */
package io.obvibex.on_user_profile.domain.repositories;

import com.obvibex.io.onappdata.services.AAService;
import com.obvibex.io.onappdata.services.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<AAService> aaServiceProvider;

  public ProfileRepository_Factory(Provider<ProfileService> profileServiceProvider,
      Provider<AAService> aaServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
    this.aaServiceProvider = aaServiceProvider;
  }

  @Override
  public ProfileRepository get() {
    // Asks both providers again on every call and constructs a new repository each time. This
    // class does no caching.
    return newInstance(profileServiceProvider.get(), aaServiceProvider.get());
  }

  public static ProfileRepository_Factory create(
      Provider<ProfileService> profileServiceProvider, Provider<AAService> aaServiceProvider) {
    return new ProfileRepository_Factory(profileServiceProvider, aaServiceProvider);
  }

  /**
   * Lets callers that already hold resolved services build a repository without going through
   * providers.
   */
  public static ProfileRepository newInstance(ProfileService profileService, AAService aaService) {
    return new ProfileRepository(profileService, aaService);
  }
}
