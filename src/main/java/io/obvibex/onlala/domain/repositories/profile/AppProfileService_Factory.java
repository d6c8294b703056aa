/*
 * Builds AppProfileService objects: the constructor keeps a Provider of ProfileService, and each
 * get() call takes a ProfileService from it and passes it to newInstance, which constructs a new
 * AppProfileService.
 */
package io.obvibex.onlala.domain.repositories.profile;

import com.obvibex.io.onappdata.services.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppProfileService_Factory implements Factory<AppProfileService> {
  private final Provider<ProfileService> profileServiceProvider;

  public AppProfileService_Factory(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public AppProfileService get() {
    return newInstance(profileServiceProvider.get());
  }

  /**
   * Only stores the provider; no ProfileService is requested until get() runs.
   */
  public static AppProfileService_Factory create(Provider<ProfileService> profileServiceProvider) {
    return new AppProfileService_Factory(profileServiceProvider);
  }

  public static AppProfileService newInstance(ProfileService profileService) {
    return new AppProfileService(profileService);
  }
}
