/*
 * Builds ContentWatchingViewModel instances from three providers held since construction. Each get
 * call asks every provider for a value at that moment and passes the three results, in constructor
 * order, to newInstance. create is the static route to a factory, while newInstance lets callers
 * that already hold the dependencies skip the providers.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase;
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionSharing;

import javax.inject.Provider;

public final class ContentWatchingViewModel_Factory implements Factory<ContentWatchingViewModel> {
  /**
   * Providers are stored, not resolved, so nothing is fetched until get runs.
   */
  private final Provider<FactRepository> factRepositoryProvider;

  private final Provider<CollectionSelectionSharing> collectionSelectionSharingProvider;

  private final Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider;

  public ContentWatchingViewModel_Factory(Provider<FactRepository> factRepositoryProvider,
      Provider<CollectionSelectionSharing> collectionSelectionSharingProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    this.factRepositoryProvider = factRepositoryProvider;
    this.collectionSelectionSharingProvider = collectionSelectionSharingProvider;
    this.playlistShareDataUseCaseProvider = playlistShareDataUseCaseProvider;
  }

  @Override
  public ContentWatchingViewModel get() {
    // Every call produces a new ViewModel; the providers decide whether their values are shared
    // between calls.
    return newInstance(factRepositoryProvider.get(), collectionSelectionSharingProvider.get(), playlistShareDataUseCaseProvider.get());
  }

  public static ContentWatchingViewModel_Factory create(
      Provider<FactRepository> factRepositoryProvider,
      Provider<CollectionSelectionSharing> collectionSelectionSharingProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    return new ContentWatchingViewModel_Factory(factRepositoryProvider, collectionSelectionSharingProvider, playlistShareDataUseCaseProvider);
  }

  /**
   * Argument order must match the ViewModel constructor: repository, selection sharing, then
   * share-data use case.
   */
  public static ContentWatchingViewModel newInstance(FactRepository factRepository,
      CollectionSelectionSharing collectionSelectionSharing,
      PlaylistShareDataUseCase playlistShareDataUseCase) {
    return new ContentWatchingViewModel(factRepository, collectionSelectionSharing, playlistShareDataUseCase);
  }
}
