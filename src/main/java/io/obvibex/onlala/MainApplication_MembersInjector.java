/*
 * Copies two dependencies into a MainApplication. It keeps one provider per field from
 * construction, and injectMembers asks each provider for a value and passes it to a static setter
 * that writes the field directly. No value is fetched before injectMembers runs.
 */
package io.obvibex.onlala;

import dagger.MembersInjector;

import io.obvibex.onlala.di.CoreModule;
import io.obvibex.onlala.domain.repositories.PreferencesRepository;

import javax.inject.Provider;

/**
 * Sets MainApplication's injected fields.
 */
public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<CoreModule> coreModuleProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public MainApplication_MembersInjector(Provider<CoreModule> coreModuleProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.coreModuleProvider = coreModuleProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * Only wraps the two providers in a new injector; nothing is fetched here.
   */
  public static MembersInjector<MainApplication> create(Provider<CoreModule> coreModuleProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new MainApplication_MembersInjector(coreModuleProvider, preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // The core module is set first, then the preferences repository. Every call asks both
    // providers again, so a second injection fetches two more values.
    injectCoreModule(instance, coreModuleProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  /**
   * Static, so the field can be set without an injector. The field must not be private.
   */
  public static void injectCoreModule(MainApplication instance, CoreModule coreModule) {
    instance.coreModule = coreModule;
  }

  public static void injectPreferencesRepository(MainApplication instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
