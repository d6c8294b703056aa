/*
 * Builds CollectionBookmarkViewModel instances for Dagger from a UserCollectionRepository provider
 * and a ReelSeriesInteractiveUseCase provider. create only keeps the providers. Each get call asks
 * both providers for an instance and passes the pair to newInstance, which returns a new view
 * model.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.bookmark;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.UserCollectionRepository;
import io.obvibex.onlala.domain.usecases.ReelSeriesInteractiveUseCase;

import javax.inject.Provider;

public final class CollectionBookmarkViewModel_Factory implements Factory<CollectionBookmarkViewModel> {
  private final Provider<UserCollectionRepository> userCollectionRepositoryProvider;

  private final Provider<ReelSeriesInteractiveUseCase> interactiveUseCaseProvider;

  public CollectionBookmarkViewModel_Factory(
      Provider<UserCollectionRepository> userCollectionRepositoryProvider,
      Provider<ReelSeriesInteractiveUseCase> interactiveUseCaseProvider) {
    this.userCollectionRepositoryProvider = userCollectionRepositoryProvider;
    this.interactiveUseCaseProvider = interactiveUseCaseProvider;
  }

  @Override
  public CollectionBookmarkViewModel get() {
    // Arguments go in constructor order, with the repository first and the interactive use case
    // second.
    return newInstance(userCollectionRepositoryProvider.get(), interactiveUseCaseProvider.get());
  }

  public static CollectionBookmarkViewModel_Factory create(
      Provider<UserCollectionRepository> userCollectionRepositoryProvider,
      Provider<ReelSeriesInteractiveUseCase> interactiveUseCaseProvider) {
    return new CollectionBookmarkViewModel_Factory(userCollectionRepositoryProvider, interactiveUseCaseProvider);
  }

  /**
   * Static path for callers that already hold both dependencies, so no provider is consulted.
   */
  public static CollectionBookmarkViewModel newInstance(
      UserCollectionRepository userCollectionRepository,
      ReelSeriesInteractiveUseCase interactiveUseCase) {
    return new CollectionBookmarkViewModel(userCollectionRepository, interactiveUseCase);
  }
}
