/*
 * Lets Dagger create MenuRepository objects from two providers, one for HomeService and one for
 * PreferencesRepository. get resolves both, the home service first, and newInstance passes them to
 * the constructor. HomeService is also the only input of ItemRepository_Factory.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.HomeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuRepository_Factory implements Factory<MenuRepository> {
  private final Provider<HomeService> homeServiceProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public MenuRepository_Factory(Provider<HomeService> homeServiceProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.homeServiceProvider = homeServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MenuRepository get() {
    // Every call constructs a new MenuRepository. Only the providers decide whether the two inputs
    // are shared between calls.
    return newInstance(homeServiceProvider.get(), preferencesProvider.get());
  }

  public static MenuRepository_Factory create(Provider<HomeService> homeServiceProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new MenuRepository_Factory(homeServiceProvider, preferencesProvider);
  }

  public static MenuRepository newInstance(HomeService homeService,
      PreferencesRepository preferences) {
    return new MenuRepository(homeService, preferences);
  }
}
