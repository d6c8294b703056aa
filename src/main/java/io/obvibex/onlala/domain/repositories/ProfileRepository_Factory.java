/*
 * Supplies ProfileRepository objects to Dagger from four providers: the profile service, an
 * AppProfileService, the AA service and the preferences repository. get resolves them in that
 * order, and newInstance calls the constructor with the values. ProfileRepository is an input of
 * AuthRepository_Factory, InteractiveRepository_Factory and OnAppNotificationManager_Factory. When
 * those are wired to this factory, these four providers are reached whenever they build their
 * objects.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.AAService;
import com.obvibex.io.onappdata.services.ProfileService;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.profile.AppProfileService;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<ProfileService> profileProvider;

  private final Provider<AppProfileService> appProfileServiceProvider;

  private final Provider<AAService> aaServiceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ProfileRepository_Factory(Provider<ProfileService> profileProvider,
      Provider<AppProfileService> appProfileServiceProvider,
      Provider<AAService> aaServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.profileProvider = profileProvider;
    this.appProfileServiceProvider = appProfileServiceProvider;
    this.aaServiceProvider = aaServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public ProfileRepository get() {
    // Each call asks every provider once, left to right, and builds a new ProfileRepository. An
    // exception from one provider stops the later ones from being asked.
    return newInstance(profileProvider.get(), appProfileServiceProvider.get(), aaServiceProvider.get(), preferencesRepositoryProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<ProfileService> profileProvider,
      Provider<AppProfileService> appProfileServiceProvider,
      Provider<AAService> aaServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ProfileRepository_Factory(profileProvider, appProfileServiceProvider, aaServiceProvider, preferencesRepositoryProvider);
  }

  /**
   * The parameter order matches the constructor: profile service first, preferences repository
   * last.
   */
  public static ProfileRepository newInstance(ProfileService profile,
      AppProfileService appProfileService, AAService aaService,
      PreferencesRepository preferencesRepository) {
    return new ProfileRepository(profile, appProfileService, aaService, preferencesRepository);
  }
}
