/*
 * Produces InteractiveRepository objects for Dagger from three providers: the interactive service,
 * AuthRepository and ProfileRepository. get resolves them and hands them to newInstance, which
 * calls the constructor. AuthRepository_Factory also takes a ProfileRepository provider. Whether
 * the repository passed here is the same object AuthRepository holds depends only on how that
 * provider is bound.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.InteractiveService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractiveRepository_Factory implements Factory<InteractiveRepository> {
  private final Provider<InteractiveService> interactiveServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public InteractiveRepository_Factory(Provider<InteractiveService> interactiveServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.interactiveServiceProvider = interactiveServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public InteractiveRepository get() {
    // Each call queries every provider once, in this order: the interactive service, then
    // AuthRepository, then ProfileRepository. Each call then builds a new InteractiveRepository.
    return newInstance(interactiveServiceProvider.get(), authRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static InteractiveRepository_Factory create(
      Provider<InteractiveService> interactiveServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new InteractiveRepository_Factory(interactiveServiceProvider, authRepositoryProvider, profileRepositoryProvider);
  }

  public static InteractiveRepository newInstance(InteractiveService interactiveService,
      AuthRepository authRepository, ProfileRepository profileRepository) {
    return new InteractiveRepository(interactiveService, authRepository, profileRepository);
  }
}
