/*
 * Builds CollectionContentViewModel instances for Dagger from two providers, one for
 * UserCollectionRepository and one for PlaylistShareDataUseCase. create only stores the providers,
 * and nothing is resolved until get runs. Each get asks both providers again and builds a new view
 * model through newInstance.
 */
package io.obvibex.onlala.presentation.playlist.collection;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.UserCollectionRepository;
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase;

import javax.inject.Provider;

public final class CollectionContentViewModel_Factory implements Factory<CollectionContentViewModel> {
  private final Provider<UserCollectionRepository> userCollectionRepositoryProvider;

  private final Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider;

  public CollectionContentViewModel_Factory(
      Provider<UserCollectionRepository> userCollectionRepositoryProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    this.userCollectionRepositoryProvider = userCollectionRepositoryProvider;
    this.playlistShareDataUseCaseProvider = playlistShareDataUseCaseProvider;
  }

  @Override
  public CollectionContentViewModel get() {
    // The repository is requested before the use case, matching the order in which the view model
    // constructor takes its arguments.
    return newInstance(userCollectionRepositoryProvider.get(), playlistShareDataUseCaseProvider.get());
  }

  public static CollectionContentViewModel_Factory create(
      Provider<UserCollectionRepository> userCollectionRepositoryProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    return new CollectionContentViewModel_Factory(userCollectionRepositoryProvider, playlistShareDataUseCaseProvider);
  }

  /**
   * Static entry point that builds the view model from instances the caller already holds, without
   * going through the providers.
   */
  public static CollectionContentViewModel newInstance(
      UserCollectionRepository userCollectionRepository,
      PlaylistShareDataUseCase playlistShareDataUseCase) {
    return new CollectionContentViewModel(userCollectionRepository, playlistShareDataUseCase);
  }
}
