/*
 * Produces UserCollectionRepository objects for Dagger from one UserCollectionService provider.
 * create stores the provider, get resolves it, and newInstance passes the service to the
 * constructor.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.UserCollectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCollectionRepository_Factory implements Factory<UserCollectionRepository> {
  private final Provider<UserCollectionService> userCollectionServiceProvider;

  public UserCollectionRepository_Factory(
      Provider<UserCollectionService> userCollectionServiceProvider) {
    this.userCollectionServiceProvider = userCollectionServiceProvider;
  }

  @Override
  public UserCollectionRepository get() {
    // Each call asks the provider once and builds a new repository. Reuse of the service depends
    // only on the provider.
    return newInstance(userCollectionServiceProvider.get());
  }

  public static UserCollectionRepository_Factory create(
      Provider<UserCollectionService> userCollectionServiceProvider) {
    return new UserCollectionRepository_Factory(userCollectionServiceProvider);
  }

  /**
   * Can be called directly with a service already in hand, skipping the provider.
   */
  public static UserCollectionRepository newInstance(
      UserCollectionService userCollectionService) {
    return new UserCollectionRepository(userCollectionService);
  }
}
