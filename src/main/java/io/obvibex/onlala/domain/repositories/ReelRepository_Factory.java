/*
 * Lets Dagger build ReelRepository objects from one ReelService provider. get resolves the
 * service, and newInstance passes it to the constructor.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.ReelService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReelRepository_Factory implements Factory<ReelRepository> {
  private final Provider<ReelService> reelServiceProvider;

  public ReelRepository_Factory(Provider<ReelService> reelServiceProvider) {
    this.reelServiceProvider = reelServiceProvider;
  }

  @Override
  public ReelRepository get() {
    // Each call queries the provider again and returns a new ReelRepository.
    return newInstance(reelServiceProvider.get());
  }

  public static ReelRepository_Factory create(Provider<ReelService> reelServiceProvider) {
    return new ReelRepository_Factory(reelServiceProvider);
  }

  public static ReelRepository newInstance(ReelService reelService) {
    return new ReelRepository(reelService);
  }
}
