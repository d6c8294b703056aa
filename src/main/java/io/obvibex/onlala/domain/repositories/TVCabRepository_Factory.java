/*
 * Lets Dagger build TVCabRepository objects from one TvCabService provider. get resolves the
 * service, and newInstance passes it to the constructor.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.TvCabService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVCabRepository_Factory implements Factory<TVCabRepository> {
  private final Provider<TvCabService> tvCabServiceProvider;

  public TVCabRepository_Factory(Provider<TvCabService> tvCabServiceProvider) {
    this.tvCabServiceProvider = tvCabServiceProvider;
  }

  @Override
  public TVCabRepository get() {
    // The provider is queried on every call, and each call returns a new TVCabRepository.
    return newInstance(tvCabServiceProvider.get());
  }

  public static TVCabRepository_Factory create(Provider<TvCabService> tvCabServiceProvider) {
    return new TVCabRepository_Factory(tvCabServiceProvider);
  }

  public static TVCabRepository newInstance(TvCabService tvCabService) {
    return new TVCabRepository(tvCabService);
  }
}
