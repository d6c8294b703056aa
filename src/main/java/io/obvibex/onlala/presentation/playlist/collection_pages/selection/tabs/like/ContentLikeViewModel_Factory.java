/*
 * Builds ContentLikeViewModel objects for Dagger from a FactRepository, a
 * CollectionSelectionSharing and a PlaylistShareDataUseCase. Each is held behind a provider.
 * create stores the providers in a new factory. get resolves them and hands them to newInstance,
 * which calls the constructor.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionSharing;

import javax.inject.Provider;

public final class ContentLikeViewModel_Factory implements Factory<ContentLikeViewModel> {
  /**
   * This is the only dependency that differs from the collection tab factory, which takes a
   * UserCollectionRepository in this position.
   */
  private final Provider<FactRepository> factRepositoryProvider;

  private final Provider<CollectionSelectionSharing> collectionSelectionSharingProvider;

  private final Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider;

  public ContentLikeViewModel_Factory(Provider<FactRepository> factRepositoryProvider,
      Provider<CollectionSelectionSharing> collectionSelectionSharingProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    this.factRepositoryProvider = factRepositoryProvider;
    this.collectionSelectionSharingProvider = collectionSelectionSharingProvider;
    this.playlistShareDataUseCaseProvider = playlistShareDataUseCaseProvider;
  }

  @Override
  public ContentLikeViewModel get() {
    // All three providers are queried again on every call, in constructor order. Each call
    // therefore yields a new view model, whose dependencies are shared only as far as provider
    // scoping allows.
    return newInstance(factRepositoryProvider.get(), collectionSelectionSharingProvider.get(), playlistShareDataUseCaseProvider.get());
  }

  public static ContentLikeViewModel_Factory create(
      Provider<FactRepository> factRepositoryProvider,
      Provider<CollectionSelectionSharing> collectionSelectionSharingProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    return new ContentLikeViewModel_Factory(factRepositoryProvider, collectionSelectionSharingProvider, playlistShareDataUseCaseProvider);
  }

  /**
   * This static path skips the providers and needs all three dependencies supplied by the caller.
   */
  public static ContentLikeViewModel newInstance(FactRepository factRepository,
      CollectionSelectionSharing collectionSelectionSharing,
      PlaylistShareDataUseCase playlistShareDataUseCase) {
    return new ContentLikeViewModel(factRepository, collectionSelectionSharing, playlistShareDataUseCase);
  }
}
