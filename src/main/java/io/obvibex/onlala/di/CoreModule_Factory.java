/*
 * Builds CoreModule instances for Dagger by pulling an AuthRepository from the provider on each
 * get(), so every call creates a new CoreModule.
 */
package io.obvibex.onlala.di;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.AuthRepository;

import javax.inject.Provider;

public final class CoreModule_Factory implements Factory<CoreModule> {
  /**
   * Held as a Provider and resolved lazily, so the repository is fetched only when get() is
   * called, not when the factory is created.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public CoreModule_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public CoreModule get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static CoreModule_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new CoreModule_Factory(authRepositoryProvider);
  }

  public static CoreModule newInstance(AuthRepository authRepository) {
    return new CoreModule(authRepository);
  }
}
