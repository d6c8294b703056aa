/*
 * Builds CollectionCreationViewModel instances for Dagger from a single UserCollectionRepository
 * provider. create only stores the provider. Each get pulls a repository from it and passes it to
 * newInstance, which produces a new view model on every call.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.creation;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.UserCollectionRepository;

import javax.inject.Provider;

public final class CollectionCreationViewModel_Factory implements Factory<CollectionCreationViewModel> {
  private final Provider<UserCollectionRepository> userCollectionRepositoryProvider;

  public CollectionCreationViewModel_Factory(
      Provider<UserCollectionRepository> userCollectionRepositoryProvider) {
    this.userCollectionRepositoryProvider = userCollectionRepositoryProvider;
  }

  @Override
  public CollectionCreationViewModel get() {
    return newInstance(userCollectionRepositoryProvider.get());
  }

  public static CollectionCreationViewModel_Factory create(
      Provider<UserCollectionRepository> userCollectionRepositoryProvider) {
    return new CollectionCreationViewModel_Factory(userCollectionRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository and need no provider.
   */
  public static CollectionCreationViewModel newInstance(
      UserCollectionRepository userCollectionRepository) {
    return new CollectionCreationViewModel(userCollectionRepository);
  }
}
