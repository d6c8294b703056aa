/*
 * Builds DeviceManagementViewModel from a ProfileRepository provider: the constructor and create()
 * only store the provider, get() resolves it and calls newInstance, and newInstance runs the view
 * model constructor, so every get() yields a new view model.
 */
package io.obvibex.onlala.presentation.profile.section.device_management;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.ProfileRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceManagementViewModel_Factory implements Factory<DeviceManagementViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public DeviceManagementViewModel_Factory(
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public DeviceManagementViewModel get() {
    // One provider lookup per call; whether the repository is shared depends on the provider's
    // scope.
    return newInstance(profileRepositoryProvider.get());
  }

  public static DeviceManagementViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new DeviceManagementViewModel_Factory(profileRepositoryProvider);
  }

  public static DeviceManagementViewModel newInstance(ProfileRepository profileRepository) {
    return new DeviceManagementViewModel(profileRepository);
  }
}
