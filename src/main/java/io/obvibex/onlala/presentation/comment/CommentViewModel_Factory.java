/*
 * Builds CommentViewModel instances for Dagger. create only stores the two providers. Each get
 * pulls an interactive repository and a profile repository from them and passes both to
 * newInstance, which calls the view model constructor directly.
 */
package io.obvibex.onlala.presentation.comment;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.InteractiveRepository;
import io.obvibex.onlala.domain.repositories.ProfileRepository;

import javax.inject.Provider;

public final class CommentViewModel_Factory implements Factory<CommentViewModel> {
  private final Provider<InteractiveRepository> interactiveRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public CommentViewModel_Factory(Provider<InteractiveRepository> interactiveRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.interactiveRepositoryProvider = interactiveRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public CommentViewModel get() {
    // Argument order must match the constructor: interactive repository first, then profile
    // repository.
    return newInstance(interactiveRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static CommentViewModel_Factory create(
      Provider<InteractiveRepository> interactiveRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new CommentViewModel_Factory(interactiveRepositoryProvider, profileRepositoryProvider);
  }

  /**
   * Builds the view model directly when both repositories are already available, with no providers
   * involved.
   */
  public static CommentViewModel newInstance(InteractiveRepository interactiveRepository,
      ProfileRepository profileRepository) {
    return new CommentViewModel(interactiveRepository, profileRepository);
  }
}
