/*
 * Builds CollectionSelectionViewModel objects for Dagger by pulling a UserCollectionRepository and
 * a CollectionSelectionSharing from two providers and passing them to the view model's
 * constructor. create wires the providers into a factory instance. get is the injection path.
 * newInstance is a static path for callers that already hold both dependencies.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.UserCollectionRepository;

import javax.inject.Provider;

public final class CollectionSelectionViewModel_Factory implements Factory<CollectionSelectionViewModel> {
  /**
   * The providers are stored rather than resolved here, so nothing is looked up until get runs.
   */
  private final Provider<UserCollectionRepository> userCollectionRepositoryProvider;

  private final Provider<CollectionSelectionSharing> collectionSelectionSharingProvider;

  public CollectionSelectionViewModel_Factory(
      Provider<UserCollectionRepository> userCollectionRepositoryProvider,
      Provider<CollectionSelectionSharing> collectionSelectionSharingProvider) {
    this.userCollectionRepositoryProvider = userCollectionRepositoryProvider;
    this.collectionSelectionSharingProvider = collectionSelectionSharingProvider;
  }

  @Override
  public CollectionSelectionViewModel get() {
    // Each call asks both providers again, in constructor order. Whether two view models share one
    // repository or sharing object therefore depends on how those providers are scoped, not on
    // this factory.
    return newInstance(userCollectionRepositoryProvider.get(), collectionSelectionSharingProvider.get());
  }

  public static CollectionSelectionViewModel_Factory create(
      Provider<UserCollectionRepository> userCollectionRepositoryProvider,
      Provider<CollectionSelectionSharing> collectionSelectionSharingProvider) {
    return new CollectionSelectionViewModel_Factory(userCollectionRepositoryProvider, collectionSelectionSharingProvider);
  }

  /**
   * Skips the providers entirely and passes the given arguments straight to the constructor.
   */
  public static CollectionSelectionViewModel newInstance(
      UserCollectionRepository userCollectionRepository,
      CollectionSelectionSharing collectionSelectionSharing) {
    return new CollectionSelectionViewModel(userCollectionRepository, collectionSelectionSharing);
  }
}
