/*
 * Builds ContentCollectionViewModel objects for Dagger from three dependencies: a
 * UserCollectionRepository, a CollectionSelectionSharing and a PlaylistShareDataUseCase. Each
 * comes from its own provider. create stores the three providers in a new factory. get resolves
 * them and forwards to newInstance, which calls the constructor.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.UserCollectionRepository;
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionSharing;

import javax.inject.Provider;

public final class ContentCollectionViewModel_Factory implements Factory<ContentCollectionViewModel> {
  /**
   * Each dependency is kept as a Provider, so resolution is deferred until get and repeated on
   * every call.
   */
  private final Provider<UserCollectionRepository> userCollectionRepositoryProvider;

  private final Provider<CollectionSelectionSharing> collectionSelectionSharingProvider;

  private final Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider;

  public ContentCollectionViewModel_Factory(
      Provider<UserCollectionRepository> userCollectionRepositoryProvider,
      Provider<CollectionSelectionSharing> collectionSelectionSharingProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    this.userCollectionRepositoryProvider = userCollectionRepositoryProvider;
    // This CollectionSelectionSharing provider is also used by the parent selection view model and
    // the like tab factory. Only the provider's scope decides whether they receive the same
    // object.
    this.collectionSelectionSharingProvider = collectionSelectionSharingProvider;
    this.playlistShareDataUseCaseProvider = playlistShareDataUseCaseProvider;
  }

  @Override
  public ContentCollectionViewModel get() {
    // The providers are resolved in constructor parameter order. One view model is built per call.
    return newInstance(userCollectionRepositoryProvider.get(), collectionSelectionSharingProvider.get(), playlistShareDataUseCaseProvider.get());
  }

  public static ContentCollectionViewModel_Factory create(
      Provider<UserCollectionRepository> userCollectionRepositoryProvider,
      Provider<CollectionSelectionSharing> collectionSelectionSharingProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    // A new factory is returned on each call. The same provider objects are captured unchanged.
    return new ContentCollectionViewModel_Factory(userCollectionRepositoryProvider, collectionSelectionSharingProvider, playlistShareDataUseCaseProvider);
  }

  /**
   * Lets callers build the view model directly from ready dependencies, bypassing the providers.
   */
  public static ContentCollectionViewModel newInstance(
      UserCollectionRepository userCollectionRepository,
      CollectionSelectionSharing collectionSelectionSharing,
      PlaylistShareDataUseCase playlistShareDataUseCase) {
    return new ContentCollectionViewModel(userCollectionRepository, collectionSelectionSharing, playlistShareDataUseCase);
  }
}
