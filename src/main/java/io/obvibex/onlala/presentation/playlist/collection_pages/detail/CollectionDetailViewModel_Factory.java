/*
 * Builds CollectionDetailViewModel instances for Dagger from one UserCollectionRepository
 * provider. create merely stores the provider. Each get fetches a repository from it and passes it
 * to newInstance, which returns a new view model on every call.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.detail;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.UserCollectionRepository;

import javax.inject.Provider;

public final class CollectionDetailViewModel_Factory implements Factory<CollectionDetailViewModel> {
  private final Provider<UserCollectionRepository> collectionRepositoryProvider;

  public CollectionDetailViewModel_Factory(
      Provider<UserCollectionRepository> collectionRepositoryProvider) {
    this.collectionRepositoryProvider = collectionRepositoryProvider;
  }

  @Override
  public CollectionDetailViewModel get() {
    return newInstance(collectionRepositoryProvider.get());
  }

  public static CollectionDetailViewModel_Factory create(
      Provider<UserCollectionRepository> collectionRepositoryProvider) {
    return new CollectionDetailViewModel_Factory(collectionRepositoryProvider);
  }

  /**
   * Static path for callers that already have a repository, skipping the provider entirely.
   */
  public static CollectionDetailViewModel newInstance(
      UserCollectionRepository collectionRepository) {
    return new CollectionDetailViewModel(collectionRepository);
  }
}
