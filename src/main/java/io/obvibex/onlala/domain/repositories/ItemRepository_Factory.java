/*
 * Lets Dagger create ItemRepository objects from a HomeService provider. get resolves the service,
 * and newInstance passes it to the constructor.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.HomeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemRepository_Factory implements Factory<ItemRepository> {
  private final Provider<HomeService> homeServiceProvider;

  public ItemRepository_Factory(Provider<HomeService> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public ItemRepository get() {
    // Nothing is cached here, so each call yields a new ItemRepository.
    return newInstance(homeServiceProvider.get());
  }

  public static ItemRepository_Factory create(Provider<HomeService> homeServiceProvider) {
    return new ItemRepository_Factory(homeServiceProvider);
  }

  public static ItemRepository newInstance(HomeService homeService) {
    return new ItemRepository(homeService);
  }
}
